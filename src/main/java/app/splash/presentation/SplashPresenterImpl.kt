/*
 * Drives the splash screen: loads initial data through runTask, then chooses the next screen. On
 * success BranchIoCheck either hands the view a BranchIoContinue callback for pending Branch.io
 * links or goes straight to continueWithCommonNavigation; on failure a dialog is shown. Home,
 * onboarding and deep-link navigation each open their target before closeScreen is called.
 */
package app.splash.presentation

import app.coroutines.CoroutineDispatchers
import app.interactor.SplashInteractor
import app.navigation.Navigator
import app.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.common.domain.exception.CalnovoErrorType.AndroidVersionException

internal class SplashPresenterImpl(
    internal val view: SplashView,
    internal val splashInteractor: SplashInteractor,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SplashPresenter {

    override fun getInitialData() {
        // An AndroidVersionException gets the invalid-version dialog; any other error gets the
        // retry dialog.
        runTask(
            block = { splashInteractor.checkInitialData() },
            onSuccess = BranchIoCheck(),
            onError = {
                when (it) {
                    is AndroidVersionException -> view.showInvalidVersionDialog()
                    else -> showRetryDialog()
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun clickOnCancel() {
        navigator.closeScreen()
    }

    private fun showRetryDialog() {
        view.showRetryDialog()
    }

    override fun navigateToPlayStore() {
        navigator.navigateToPlayStore()
    }

    override fun openDeepLink(deepLinkUrl: String) {
        navigator.navigateToDeepLinkActivity(deepLinkUrl)
        navigator.closeScreen()
    }

    /**
     * Onboarding is shown only when cards exist and have not been seen yet; every other case goes
     * home.
     */
    internal fun continueWithCommonNavigation() {
        if (splashInteractor.hasOnboardingCards()) {
            if (splashInteractor.hasSeenOnboarding()) {
                navigateToHome()
            } else {
                navigateToOnboarding()
            }
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // A launch from a push notification lands on the library tab, otherwise on the default
        // tab.
        if (view.isOpenedFromPushNotification()) {
            navigator.navigateToHomeAndSelectLibraryTab()
        } else {
            navigator.navigateToDefaultTab()
        }
        navigator.closeScreen()
    }

    private fun navigateToOnboarding() {
        navigator.navigateToOnboarding()
        navigator.closeScreen()
    }

    // After the initial data is loaded, lets pending Branch.io deep links run before the common navigation.
    private inner class BranchIoCheck : (Boolean) -> Unit {

        /**
         * The Boolean from checkInitialData is not read; getting here only means the load
         * succeeded.
         */
        override fun invoke(ignored: Boolean) {
            if (splashInteractor.hasBranchIo()) {
                // BranchIoContinue resumes the common navigation only when invoked, so the view
                // decides when the flow goes on.
                view.checkPendingBranchIoDeepLinks(BranchIoContinue())
            } else {
                continueWithCommonNavigation()
            }
        }

        private inner class BranchIoContinue : () -> Unit {

            override fun invoke() {
                continueWithCommonNavigation()
            }
        }
    }
}
