package core.base.app.common.feature.settings.presentation

import android.app.Activity
import app.coroutines.CoroutineDispatchers
import app.interactor.UserProfileInteractor
import app.navigation.Navigator
import app.presenter.BasePresenter

/**
 * Shows the signed-in user and signs the user out. Users of a social network, Gigya or Auth0
 * change their password with that provider, so the change password action is hidden for them.
 */
class UserProfilePresenter(
    private val view: UserProfileView,
    private val userProfileInteractor: UserProfileInteractor,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun getUserInformation() {
        runTask(
            { userProfileInteractor.getUserInformation() },
            onSuccess = { user ->
                val userName = listOfNotNull(user.firstName, user.lastName)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
                if (userName.isNotEmpty()) {
                    view.showUserName(userName)
                }
                user.email?.takeIf { it.isNotEmpty() }?.let { view.showEmail(it) }
                view.showUserId(user.id.toString())
                if (userProfileInteractor.isSocialUser() || userProfileInteractor.hasGigya() ||
                    userProfileInteractor.hasAuth0()
                ) {
                    view.hideChangePasswordAction()
                } else {
                    view.showChangePasswordAction()
                }
            },
            onError = { view.showError(it) },
            dispatchers = coroutineDispatchers
        )
    }

    fun clickOnChangePassword() {
        navigator.navigateToChangePassword()
    }

    /**
     * The library sync stops before the user's data is cleared; the screen closes signed out.
     */
    fun clickOnLogout() {
        view.showLoading(true)
        view.stopLibrarySync()
        val hasGigya = userProfileInteractor.hasGigya()
        runTask(
            { userProfileInteractor.logoutUser() },
            onSuccess = {
                if (hasGigya) {
                    view.gigyaLogout()
                }
                view.hideLoading()
                view.onLogoutSucceed()
                navigator.closeScreen(Activity.RESULT_OK)
            },
            onError = {
                view.hideLoading()
                view.showError(it)
            },
            dispatchers = coroutineDispatchers
        )
    }
}
