/*
 * Wires onboarding dependencies by hand. It builds the interactor from its four collaborators and
 * creates the mapper. Both providers are internal, so they are visible only inside this module.
 */
package app.onboarding.module

import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker as AnalyticsRepository
import app.onboarding.interactor.OnboardingInteractor
import app.onboarding.interactor.OnboardingInteractorImpl
import com.calnovo.baseapplication.onboarding.presentation.model.mapper.OnboardingMapper
import app.prefs.UserPreferences
import app.regions.ResourcesRepository

class OnboardingModule {

  /**
   * Arguments are passed straight through in constructor order, and a new interactor is built on
   * every call.
   */
  internal fun provideInteractor(
    userManagerRepository: UserPreferences,
    configurationRepository: ConfigurationRepository,
    resourcesRepository: ResourcesRepository,
    analyticsRepository: AnalyticsRepository
  ): OnboardingInteractor =
    OnboardingInteractorImpl(userManagerRepository, configurationRepository, resourcesRepository, analyticsRepository)

  /**
   * A new mapper is returned on every call; no instance is shared.
   */
  internal fun provideMapper(): OnboardingMapper = OnboardingMapper()
}
