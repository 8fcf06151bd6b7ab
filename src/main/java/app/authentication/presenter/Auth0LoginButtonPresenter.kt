/*
 * Serves the Auth0 login button: a sign-in request goes to the interactor, which opens the Auth0
 * screen, and taps are reported to analytics with the source screen.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.interactor.Auth0AuthenticationInteractor
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthPresenterFive

/**
 * The Auth0 option: opens the Auth0 login page.
 */
class Auth0LoginButtonPresenter(
    private val auth0AuthenticationInteractor: Auth0AuthenticationInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : AuthPresenterFive {

    override fun signInAuth0(sourceScreen: String) {
        auth0AuthenticationInteractor.openAuthenticationScreen()
    }

    override fun trackEvent(eventId: Int, paramSourceScreen: String) {
        // The only parameter is the source screen, keyed by its string resource id, so trackClick
        // gets eventId plus that single entry.
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }
}
