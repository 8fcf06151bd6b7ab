/*
 * Builds one onboarding page in code as a vertical, centred column: the step's picture above its
 * title and subtitle. The step reaches the fragment only through the arguments that newInstance
 * sets, and onCreateView reads it back from there.
 */
package com.calnovo.baseapplication.onboarding.presentation.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.onboarding.presentation.model.OnboardingStep

/**
 * One onboarding page: its picture, title and subtitle, centred over the pager's gradient.
 */
class OnboardingStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the fragment was created without newInstance, since nothing else puts
        // ARG_STEP in its arguments.
        val step = requireArguments().getParcelable<OnboardingStep>(ARG_STEP)!!
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply {
                id = R.id.iv_onboarding
                setImageResource(step.imageRes)
                adjustViewBounds = true
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f))
            addView(TextView(context).apply {
                text = step.title
                gravity = Gravity.CENTER
                textSize = 24f
            })
            addView(TextView(context).apply {
                text = step.subtitle
                gravity = Gravity.CENTER
                textSize = 16f
            })
        }
    }

    companion object {
        private const val ARG_STEP = "ARG_STEP"

        fun newInstance(step: OnboardingStep): OnboardingStepFragment =
            OnboardingStepFragment().apply {
                // Unlike a field, arguments are kept and handed back when the framework recreates
                // the fragment, so the step survives.
                arguments = Bundle().apply { putParcelable(ARG_STEP, step) }
            }
    }
}
