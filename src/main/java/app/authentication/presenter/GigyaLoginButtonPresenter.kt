/*
 * Routes Gigya login-button actions to the navigator. Sign-in opens the Gigya sign-in form and
 * sign-up opens the sign-up flow, both for a result and both carrying the source screen. Click
 * tracking works like the FH button: the source screen goes to the analytics tracker under a
 * resource-id key.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.navigation.Navigator
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaLoginButtonContract

class GigyaLoginButtonPresenter(
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
) : GigyaLoginButtonContract {
    override fun signInGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignInFormForResult(paramSourceScreen)
    }

    override fun signUpGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignUpForResult(paramSourceScreen, true)
    }

    override fun trackEvent(
        eventId: Int,
        paramSourceScreen: String,
    ) {
        val params = SparseArray<String>()
        params.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }
}
