/*
 * Turns authentication UI actions into navigation and analytics calls: a partial sign-in request
 * goes to the navigator with its source screen, and each tracked click carries that source screen
 * in a one-entry SparseArray keyed by a string resource id.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.navigation.Navigator
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationActionsContract

class AuthenticationActionsHandler(
	private val navigator: Navigator,
	private val calnovoAnalyticsRepository: AnalyticsTracker
) : AuthenticationActionsContract {

	override fun partialSignInFH(sourceScreen: String) = navigator.navigateToFHPartialSignInForResult(sourceScreen)
	override fun trackEvent(eventId: Int, paramSourceScreen: String) {
		val customParams = SparseArray<String>()
		customParams.put(R.string.an_param_source_screen, paramSourceScreen)
		calnovoAnalyticsRepository.trackClick(eventId, customParams)
	}
}
