/*
 * Gives the app's fragments their object graph and one full-screen error view. The first
 * showErrorViewWith call that gets a stub still in the layout inflates it and keeps the result.
 * Later calls reuse that kept view: they make it visible again and refill its button, image, title
 * and message. The network and unexpected variants only fill in fixed resources, and hideErrorView
 * hides the kept view.
 */
package com.calnovo.baseapplication.common.presentation.common.view.feedback

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.component.ApplicationComponent
import app.resources.ResourceIds
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/**
 * Base of the app's fragments: reaches the application's object graph and shows a full-screen
 * error view, inflated from a ViewStub of the fragment's layout on first use.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Stays null until a stub has been inflated; while it is null, every show and hide call leaves
     * the screen unchanged.
     */
    private var baseErrorView: View? = null

    /**
     * Assumes the hosting application is CalnovoApplication.
     */
    protected open val applicationComponent: ApplicationComponent
        get() = (requireActivity().application as CalnovoApplication).applicationComponent

    open fun showErrorViewWith(
        titleResId: Int,
        messageResId: Int?,
        imageId: Int,
        onClickListener: View.OnClickListener,
        errorStub: ViewStub?
    ) {
        // ViewStub.inflate replaces the stub in its parent, so the stub's parent is null
        // afterwards and this branch runs once per stub. If the stub is null and no view was kept,
        // nothing is shown.
        if (errorStub != null && errorStub.parent != null) {
            baseErrorView = errorStub.inflate()
        } else {
            baseErrorView?.setVisible()
        }
        // Each lookup is null-safe, so a layout without one of these views just skips that part.
        baseErrorView?.run {
            findViewById<Button>(ResourceIds.empty_state_view_cta_b)?.setOnClickListener(onClickListener)
            findViewById<ImageView>(ResourceIds.empty_state_view_image_iv)?.setImageResource(imageId)
            findViewById<TextView>(ResourceIds.empty_state_view_title_tv)?.setText(titleResId)
            // Without a message resource the message view is gone rather than empty, so no blank
            // line is left under the title.
            findViewById<TextView>(ResourceIds.empty_state_view_message_tv)?.run {
                if (messageResId != null) {
                    setText(messageResId)
                    setVisible()
                } else {
                    setGone()
                }
            }
        }
    }

    open fun hideErrorView() {
        baseErrorView?.setGone()
    }

    open fun showNetworkErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.generic_network_error_title,
            R.string.generic_network_error_message,
            R.drawable.empty_state_no_connection,
            onClickListener,
            errorStub
        )
    }

    /**
     * Passes no message, so this variant shows only a title and an image.
     */
    open fun showUnexpectedErrorView(errorStub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.generic_error_title,
            null,
            R.drawable.empty_state_error_generic,
            onClickListener,
            errorStub
        )
    }
}
