/*
 * Drives the forgot-password screen. It checks the email through the interactor, shows loading,
 * runs the reset request as a task and routes the outcome to the view. Failures are sorted by
 * type: a RetrofitException by its kind, a GigyaException into an authentication failure with its
 * internal code and message, and anything else into an unexpected error. It also supplies the
 * success message and overridable texts from the interactor. Cancelling the loading hides progress
 * and cancels running tasks.
 */
package app.authentication.presenter

import android.util.Log
import app.authentication.contract.ForgotPasswordPresenterContract
import app.authentication.contract.ForgotPasswordView
import app.coroutines.CoroutineDispatchers
import app.interactor.ForgotPasswordInteractor
import app.interactor.model.TextOverrideKey
import app.presenter.BasePresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import java.io.IOException

class ForgotPasswordPresenterImpl(
    private val viewContract: ForgotPasswordView,
    private val forgotPasswordInteractor: ForgotPasswordInteractor,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter(), ForgotPasswordPresenterContract {

    override fun forgotPasswordProcess(email: String) {
        // An invalid email only tells the view so; no loading is shown and no request is sent.
        if (validateFields(email)) {
            showProgress()
            // On success the view is notified before loading is hidden; on error loading is hidden
            // first and then one error callback is chosen.
            runTask(block = {
                forgotPasswordInteractor.forgotPassword(email = email)
            }, onSuccess = {
                handleSuccess()
                hideProgress()
            }, onError = {
                hideProgress()
                when (it) {
                    is RetrofitException -> handleRetrofitException(it)
                    is GigyaException -> notifyAuthenticationFailedError(
                        it.internalCode,
                        it.localizedMessage.orEmpty()
                    )
                    else -> notifyUnexpectedError()
                }
            }, dispatchers = coroutineDispatchers)
        }
    }

    /**
     * Returns true only when the interactor accepts the email; a rejection also notifies the view
     * as a side effect.
     */
    private fun validateFields(email: String): Boolean =
        if (!forgotPasswordInteractor.validateEmail(email = email)) {
            notifyIncorrectEmail()
            false
        } else true

    private fun showProgress() {
        viewContract.showLoading()
    }

    private fun notifyAuthenticationFailedError(
        internalCode: String?,
        message: String?,
    ) {
        viewContract.onAuthenticationFailed(internalCode, message)
    }

    private fun handleSuccess() {
        viewContract.onSuccess()
    }

    private fun notifyIncorrectEmail() {
        viewContract.incorrectEmail()
    }

    private fun hideProgress() {
        viewContract.hideLoading()
    }

    private fun handleRetrofitException(exception: RetrofitException) {
        // kind 2: the server answered with an error body, kind 1: network failure
        when (exception.kind) {
            RetrofitException.Kind.HTTP ->
                try {
                    // The HTTP error body is read as ZenithResponseDto.
                    exception.getErrorBodyAs(ZenithResponseDto::class.java)!!.let {
                        // A body that carries an error object becomes an authentication failure
                        // with that object's internal code and message; a body without one becomes
                        // an unexpected error.
                        if (it.getError() != null) {
                            it.getError()!!.let { zenithErrorResponseDto ->
                                notifyAuthenticationFailedError(
                                    zenithErrorResponseDto.getInternalCode(),
                                    it.getError()!!.getMessage()
                                )
                            }
                        } else {
                            notifyUnexpectedError()
                        }
                    }
                } catch (e: IOException) {
                    // An IOException while reading the error body is logged and shown as an
                    // unexpected error.
                    Log.e(ForgotPasswordPresenterTag.TAG, "onError: ${e.message}", e)
                    notifyUnexpectedError()
                }
            // Network and timeout failures both map to the same network-error callback; any other
            // kind is unexpected.
            RetrofitException.Kind.NETWORK, RetrofitException.Kind.TIMEOUT -> notifyNetworkError()
            else -> notifyUnexpectedError()
        }
    }

    private fun notifyNetworkError() {
        viewContract.onNetworkError()
    }

    private fun notifyUnexpectedError() {
        viewContract.onUnexpectedError()
    }

    /**
     * An override resource id from the interactor wins; null falls back to the default
     * password_reset_message.
     */
    override fun forgotPasswordSuccessMessage(): Int =
        forgotPasswordInteractor.overridePasswordSuccessMessage()
            ?: R.string.password_reset_message

    /**
     * The getter asks the interactor on every read, so nothing is cached here.
     */
    override val textsToOverride: Map<TextOverrideKey, Int>
        get() = forgotPasswordInteractor.overrideTexts()

    /**
     * Hides the loading indicator and then cancels the tasks started through runTask.
     */
    override fun onLoadingCancelled() {
        hideProgress()
        cancelTasks()
    }
}
