/*
 * Declares onboarding page data, the seen-onboarding flag and first-start tracking.
 */
package app.onboarding.interactor

import app.onboarding.data.OnboardingData

interface OnboardingInteractor {
  fun getOnboardingData(): List<OnboardingData>
  fun saveOnboardingPrefs()
  fun trackAction()
}
