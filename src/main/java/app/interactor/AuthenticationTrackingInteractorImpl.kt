package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences
import com.audiencemedia.app2257.R

/**
 * Tracks sign-in and sign-up for the user now stored in the preferences: the tracker is given the
 * user id first, so the action is recorded for that user, with the screen it started from and the
 * sign-in or sign-up type.
 */
class AuthenticationTrackingInteractorImpl(
    private val userManagerRepository: UserPreferences,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : AuthenticationTrackingInteractor {

    override fun trackSignInAction(sourceScreen: String) {
        calnovoAnalyticsRepository.setUserId(userManagerRepository.userId)
        val params = SparseArray<String>(2).apply {
            put(R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_sign_in_type, userManagerRepository.getAnalyticsSignInType())
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_in, params)
    }

    override fun trackSignUpAction(sourceScreen: String?) {
        calnovoAnalyticsRepository.setUserId(userManagerRepository.userId)
        val params = SparseArray<String>(2).apply {
            put(R.string.an_param_source_screen, sourceScreen)
            put(R.string.an_param_sign_up_type, userManagerRepository.getAnalyticsSignUpType())
        }
        calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_up, params)
    }

    override fun trackClickOnConditionsLink(clickId: Int, params: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(clickId, params)
    }
}
