/*
 * Decides where the authentication screen leads and starts the guest-user entitlement merge. The
 * merge runs the interactor call through BasePresenter.runTask on the injected dispatchers. Login
 * routing reads login state and configuration synchronously, and each branch closes the current
 * screen before navigating.
 */
package app.authentication.presenter

import android.util.Log
import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.interactor.GuestUserMigrationInteractor
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationPresenterContract

class AuthenticationPresenter(
    private val configurationRepository: ConfigurationRepository,
    private val navigator: Navigator,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val userManagerRepository: UserPreferences,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), AuthenticationPresenterContract {

    override fun mergeGuestUser(sourceScreen: String) {
        // Only the work block and the dispatchers are passed, so no outcome callback is supplied
        // here.
        runTask(
            {
                guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen)
            },
            dispatchers = coroutineDispatchers)
    }

    override fun goToFhLoginActivity(sourceScreen: String) {
        // Branches are checked in order, so a logged-in user goes to the library tab even when a
        // login URL is configured. Only an empty URL falls back to home with an error log.
        when {
            userManagerRepository.isUserLogged -> {
                navigator.closeScreen()
                navigator.navigateToHomeAndSelectLibraryTab()
            }
            configurationRepository.getFhLoginUrl().isNotEmpty() -> {
                val fhLoginUrl = configurationRepository.getFhLoginUrl()
                navigator.closeScreen()
                navigator.navigateToFhAuthentication(fhLoginUrl, sourceScreen)
            }
            else -> {
                navigator.closeScreen()
                navigator.navigateToHome()
                Log.e(AuthenticationPresenterConstants.TAG, "fhLoginUrl not found")
            }
        }
    }
}
