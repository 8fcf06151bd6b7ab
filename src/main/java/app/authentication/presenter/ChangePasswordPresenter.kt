/*
 * Drives the change-password form: it checks the new password locally, then sends the old and new
 * passwords through the interactor in a background task and maps the outcome to view callbacks.
 * Loading is shown before the task and hidden in both outcome callbacks before any message
 * appears. Server errors are read from the HTTP error body, network and timeout failures get their
 * own callback, and anything else is reported as unexpected. On success the view is notified
 * before the screen closes.
 */
package app.authentication.presenter

import android.util.Log
import app.coroutines.CoroutineDispatchers
import app.interactor.ChangePasswordInteractor
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.regions.ResourcesRepository
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenterContract
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException

class ChangePasswordPresenter(
    private val view: ChangePasswordView,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val resourcesRepository: ResourcesRepository,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), ChangePasswordPresenterContract {

    override fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String) {
        // When validation fails nothing is sent and no loading is shown, because the view has
        // already been told why.
        if (validateFields(newPassword, confirmPassword)) {
            showProgress()
            // Earlier field errors are cleared only once both local checks pass.
            view.clearInputFieldsError()
            runTask(
                {
                    changePasswordInteractor.changePassword(oldPassword, newPassword)
                },
                onSuccess = {
                    hideProgress()
                    handleSuccess()
                },
                onError = {
                    hideProgress()
                    if (it is RetrofitException) handleRetrofitException(it) else notifyUnexpectedError()
                },
                dispatchers = coroutineDispatchers
            )
        }
    }

    override fun clickOnCancel() {
        navigator.closeScreen(null)
    }

    private fun validateFields(
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        // Mismatch is checked first, so for two different inputs only the mismatch is reported,
        // even if the new password also breaks the format rule.
        if (!changePasswordInteractor.matchPasswords(newPassword, confirmPassword)) {
            notifyPasswordMismatch()
            return false
        }
        if (!changePasswordInteractor.validatePassword(newPassword, passwordValidationRule)) {
            notifyIncorrectPasswordFormat()
            return false
        }
        return true
    }

    private fun handleRetrofitException(retrofitException: RetrofitException) {
        when (retrofitException.kind) {
            RetrofitException.Kind.HTTP -> try {
                // A body with no error response takes the unexpected-error path, and a missing
                // code or message is passed on as an empty string. An IOException raised while
                // reading the body is logged and treated as unexpected too.
                val errorResponse =
                    retrofitException.getErrorBodyAs(ZenithResponseDto::class.java)?.getErrorResponse()
                if (errorResponse != null) {
                    notifyAuthenticationFailedError(
                        errorResponse.getInternalCode().orEmpty(),
                        errorResponse.getMessage().orEmpty()
                    )
                } else {
                    notifyUnexpectedError()
                }
            } catch (e: IOException) {
                Log.e(ChangePasswordPresenterConstants.TAG, "onError: " + e.message, e)
                notifyUnexpectedError()
            }
            RetrofitException.Kind.NETWORK, RetrofitException.Kind.TIMEOUT -> notifyNetworkError()
            else -> notifyUnexpectedError()
        }
    }

    private fun handleSuccess() {
        view.notifySuccess()
        navigator.closeScreen(null)
    }

    private fun notifyAuthenticationFailedError(
        internalCode: String,
        displayMessage: String
    ) {
        view.onAuthenticationFailed(internalCode, displayMessage)
    }

    private fun notifyPasswordMismatch() {
        view.passwordsMismatch()
    }

    private fun notifyIncorrectPasswordFormat() {
        view.incorrectPasswordFormat()
    }

    private fun notifyNetworkError() {
        view.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        view.onUnexpectedError()
    }

    /**
     * Resolved on first use from the resource id the interactor supplies, then reused for later
     * attempts.
     */
    private val passwordValidationRule: String by lazy {
        resourcesRepository.getString(changePasswordInteractor.passwordValidationRule())
    }

    private fun hideProgress() {
        view.hideLoading()
    }

    private fun showProgress() {
        view.showLoading()
    }

}
