/*
 * Builds the onboarding pages, records that onboarding was seen, and tracks the first-start event.
 * The number of pages follows the configured step count, capped at four because only four page
 * definitions exist. Each page takes a tablet or phone drawable depending on a boolean resource.
 * Titles and subtitles are resolved to strings through the resources repository, while drawables
 * and colors are passed on as resource ids.
 */
package app.onboarding.interactor

import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker as AnalyticsRepository
import app.onboarding.data.OnboardingData
import app.prefs.UserPreferences
import app.regions.ResourcesRepository
import com.audiencemedia.app2257.R

class OnboardingInteractorImpl(
  private val userManagerRepository: UserPreferences,
  private val configurationRepository: ConfigurationRepository,
  private val resourcesRepository: ResourcesRepository,
  private val analyticsRepository: AnalyticsRepository
) : OnboardingInteractor {

  /**
   * Pages are added cumulatively in step order. A step count of 3 gives steps 1, 2 and 3, a count
   * of 0 or below gives an empty list, and a count of 6 still gives four pages.
   */
  override fun getOnboardingData(): List<OnboardingData> {
    val onboardingData = ArrayList<OnboardingData>()

    // This is read once and reused for every page, so all pages use either tablet art or phone
    // art.
    val isTablet = resourcesRepository.getBoolean(R.bool.isTablet)
    val stepCount = configurationRepository.onboardingStepCount()

    if (stepCount >= 1) {
      onboardingData.add(
        OnboardingData(
          resourcesRepository.getString(R.string.onboarding_step1_title),
          resourcesRepository.getString(R.string.onboarding_step1_subtitle),
          if (isTablet) R.drawable.onboarding_step1_tablet else R.drawable.onboarding_step1_one,
          R.color.onboarding_step1_bg_start,
          R.color.onboarding_step1_bg_end
        )
      )
    }

    if (stepCount >= 2) {
      onboardingData.add(
        OnboardingData(
          resourcesRepository.getString(R.string.onboarding_step2_title),
          resourcesRepository.getString(R.string.onboarding_step2_subtitle),
          if (isTablet) R.drawable.onboarding_step2_tablet else R.drawable.onboarding_step2_one,
          R.color.onboarding_step2_bg_start,
          R.color.onboarding_step2_bg_end
        )
      )
    }

    if (stepCount >= 3) {
      onboardingData.add(
        OnboardingData(
          resourcesRepository.getString(R.string.onboarding_step3_title),
          resourcesRepository.getString(R.string.onboarding_step3_subtitle),
          if (isTablet) R.drawable.onboarding_step3_tablet else R.drawable.onboarding_step3_one,
          R.color.onboarding_step3_bg_start,
          R.color.onboarding_step3_bg_end
        )
      )
    }

    if (stepCount >= 4) {
      onboardingData.add(
        OnboardingData(
          resourcesRepository.getString(R.string.onboarding_step4_title),
          resourcesRepository.getString(R.string.onboarding_step4_subtitle),
          if (isTablet) R.drawable.onboarding_step4_tablet else R.drawable.onboarding_step4_one,
          R.color.onboarding_step4_bg_start,
          R.color.onboarding_step4_bg_end
        )
      )
    }

    return onboardingData
  }

  override fun saveOnboardingPrefs() {
    // This only sets the seen flag to true; nothing in this class clears it.
    userManagerRepository.setHasSeenOnboarding(true)
  }

  override fun trackAction() {
    // The capacity is one because exactly one parameter, the install type, is put. Keys are string
    // resource ids, not literal names.
    val analyticsParams = SparseArray<String>(1)
    analyticsParams.put(R.string.an_param_install_type, resourcesRepository.getString(R.string.an_new_install))
    // The event is reported as first start, with the install type set to the new-install string.
    analyticsRepository.trackAction(R.string.an_event_app_first_start, analyticsParams)
  }
}
