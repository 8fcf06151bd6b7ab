/*
 * Handles both halves of Facebook sign-in. As the SDK login callback it checks the result and
 * hands the access token to the view, and socialLogin later exchanges a token for an app session
 * in a background task. When that exchange fails, the presenter calls the interactor's logout and
 * routes the failure to the view's network, server or unexpected-error callbacks.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.coroutines.CoroutineDispatchers
import app.core.tracking.AnalyticsTracker
import app.errors.handleRetrofitException
import app.interactor.SocialLoginInteractor
import app.prefs.UserPreferences
import app.presenter.BasePresenter
import com.audiencemedia.app2257.R
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthPresenterContract
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthView

class FacebookAuthPresenter(
    private val userManagerRepository: UserPreferences,
    private val socialLoginInteractor: SocialLoginInteractor,
    private val view: FacebookAuthView,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), FacebookAuthPresenterContract, FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken
        val deniedPermissions = result.recentlyDeniedPermissions

        // Only a refusal of the email permission blocks login. Other denied permissions are
        // ignored, and the token still goes to the view.
        val notGrantedPermissions = deniedPermissions.filter { it == "email" }
        if (notGrantedPermissions.isNotEmpty()) {
            view.onFacebookLoginMissingEmail()
            socialLoginInteractor.logoutUser()
        } else {
            view.onFacebookLoginSuccess(token.token)
        }
    }

    override fun onCancel() = view.onFacebookLoginCancel()

    override fun onError(error: FacebookException) {
        view.onFacebookLoginError(error.localizedMessage ?: "")
    }

    override fun socialLogin(token: String) {
        view.showLoading()
        // The social-user flag is set before the request runs, so it is already set however the
        // request ends.
        userManagerRepository.setSocialUser(true)

        runTask(
            { socialLoginInteractor.loginUser(token) },
            onSuccess = {
                view.hideLoading()
                view.socialLoginDone()
            },
            onError = {
                socialLoginInteractor.logoutUser()
                view.hideLoading()
                if (it is RetrofitException) {
                    // Retrofit failures are sorted by the shared handler, which receives this
                    // presenter's error, unexpected-error and network-error handlers as callbacks.
                    handleRetrofitException(
                        it,
                        ::onError,
                        ::onUnexpectedError,
                        ::onNetworkError
                    )
                } else onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun onNetworkError() {
        view.onNetworkError()
    }

    private fun onUnexpectedError() {
        view.onUnexpectedError()
    }

    private fun onError(errorCode: String, errorMessage: String) {
        view.onError(errorCode, errorMessage)
    }

    override fun trackEvent(eventId: Int, paramSourceScreen: String) {
        val customParams = SparseArray<String>()
        customParams.put(R.string.an_param_source_screen, paramSourceScreen)
        calnovoAnalyticsRepository.trackClick(eventId, customParams)
    }

}
