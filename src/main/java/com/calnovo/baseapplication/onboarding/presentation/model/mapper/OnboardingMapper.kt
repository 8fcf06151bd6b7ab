package com.calnovo.baseapplication.onboarding.presentation.model.mapper

import app.onboarding.data.OnboardingData
import com.calnovo.baseapplication.onboarding.presentation.model.OnboardingStep

/**
 * Turns the interactor's pages into the pager's steps, keeping their order.
 */
class OnboardingMapper {

    fun map(onboardingData: List<OnboardingData>): List<OnboardingStep> =
        onboardingData.map {
            OnboardingStep(it.title, it.subtitle, it.imageRes, it.colorResStart, it.colorResEnd)
        }
}
