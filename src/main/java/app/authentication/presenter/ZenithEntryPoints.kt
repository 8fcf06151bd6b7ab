/*
 * Implements the auth entry actions by forwarding sign-in and sign-up requests, with their source
 * screen, to the navigator's for-result screens, and by sending click events to the analytics
 * tracker.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.navigation.Navigator
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthEntryActions

class ZenithEntryPoints(
        private val navigator: Navigator,
        private val calnovoAnalyticsRepository: AnalyticsTracker
) : AuthEntryActions {
    override fun signInZenith(paramSourceScreen: String) {
        navigator.navigateToSignInFormForResult(paramSourceScreen)
    }

    override fun signUpZenith(paramSourceScreen: String) {
        navigator.navigateToSignUpForResult(paramSourceScreen)
    }

    /**
     * The event id passes through unchanged; the source screen goes into a SparseArray keyed by
     * the source-screen parameter resource id.
     */
    override fun trackEvent(id: Int, paramSourceScreen: String) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(id, params)
    }
}
