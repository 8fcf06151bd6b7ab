/*
 * Handles the FH login button: sign-in reads the FH login URL from configuration and, when it is
 * non-empty, asks the navigator to open FH authentication with the source screen; otherwise it
 * only logs an error. Click tracking is separate and reports the event to the analytics tracker
 * with the source screen attached.
 */
package app.authentication.presenter

import android.util.Log
import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.navigation.Navigator
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhLoginButtonContract

class FhLoginButtonPresenter(
    private val navigator: Navigator,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
) : FhLoginButtonContract {
    override fun signInFH(sourceScreen: String) {
        val fhLoginUrl = configurationRepository.getFhLoginUrl()
        // An empty URL means no navigation happens at all, so the tap has no effect beyond the
        // error log.
        if (configurationRepository.getFhLoginUrl().isNotEmpty()) {
            navigator.navigateToFhAuthentication(fhLoginUrl, sourceScreen)
        } else {
            Log.e(FhLoginButtonPresenterTag.TAG, "fhLoginUrl not found")
        }
    }

    override fun trackEvent(
        eventId: Int,
        paramSourceScreen: String,
    ) {
        val params = SparseArray<String>()
        // SparseArray keys are ints, so the parameter name is keyed by its string resource id
        // rather than by text.
        params.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }
}
