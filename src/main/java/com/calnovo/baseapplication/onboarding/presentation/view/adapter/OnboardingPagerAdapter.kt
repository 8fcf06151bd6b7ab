/*
 * Serves the onboarding steps to a ViewPager as fragment pages, position for position. It uses a
 * state adapter, which drops pages that leave view and keeps their saved state for when they
 * return.
 */
package com.calnovo.baseapplication.onboarding.presentation.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calnovo.baseapplication.onboarding.presentation.model.OnboardingStep
import com.calnovo.baseapplication.onboarding.presentation.view.fragment.OnboardingStepFragment

/**
 * One page per onboarding step, in the steps' order.
 */
class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    private val onboardingSteps: List<OnboardingStep>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each call builds a new fragment that carries its step in its arguments.
     */
    override fun getItem(position: Int): Fragment = OnboardingStepFragment.newInstance(onboardingSteps[position])

    override fun getCount(): Int = onboardingSteps.size

    fun getOnboardingStep(position: Int): OnboardingStep = onboardingSteps[position]
}
