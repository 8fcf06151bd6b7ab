/*
 * Declares field injection for the onboarding activity.
 */
package app.onboarding.di

import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity

interface OnboardingInjector {
  fun inject(activity: OnboardingActivity)
}
