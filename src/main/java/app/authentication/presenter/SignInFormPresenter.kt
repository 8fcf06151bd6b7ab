/*
 * Drives the email sign-in form. signInProcess validates the fields, shows loading and runs the
 * composed sign-in through runTask with the given dispatchers. On success it records the sign-in
 * with the view's source screen, then hides loading and reports success. Every failure hides
 * loading first and is then routed by type: Retrofit errors through handleRetrofitException, Gigya
 * errors to an authentication failure carrying their code, and anything else to the
 * unexpected-error callback.
 */
package app.authentication.presenter

import app.authentication.contract.SignInFormView
import app.coroutines.CoroutineDispatchers
import app.errors.handleRetrofitException
import app.interactor.AuthenticationTrackingInteractor
import app.interactor.SignInComposedInteractor
import app.interactor.SignInForm
import app.interactor.model.TextOverrideKey
import app.presenter.BasePresenter
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException

/**
 * Validates the email sign-in form and signs in. The email is checked before the password, and
 * the first failing field is the only error the view gets.
 */
class SignInFormPresenter(
    private val view: SignInFormView,
    private val signInForm: SignInForm,
    private val signInComposedInteractor: SignInComposedInteractor,
    private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * Both the texts and the extra options come straight from the sign-in form interactor.
     */
    fun getTextsToOverride(): Map<TextOverrideKey, Int> = signInForm.overrideTexts()

    fun getExtraSignInOptions(): List<Int> = signInForm.getProperAuthOptions()

    fun signInProcess(email: String, password: String) {
        // Invalid input returns before showLoading, so there is no loading state to undo.
        if (!validateFields(email, password)) {
            return
        }
        view.showLoading()
        // Only the email is trimmed; the password is sent exactly as typed, and validation saw the
        // untrimmed email. A Gigya error with a null message is passed on as an empty string,
        // because the view takes non-null strings.
        runTask(
            { signInComposedInteractor.signIn(email.trim(), password) },
            onSuccess = {
                authenticationTrackingInteractor.trackSignInAction(view.getSourceScreen())
                view.hideLoading()
                view.onSuccess()
            },
            onError = {
                view.hideLoading()
                when (it) {
                    is RetrofitException -> handleRetrofitException(
                        it,
                        view::onAuthenticationFailed,
                        view::onUnexpectedError,
                        view::onNetworkError
                    )
                    is GigyaException -> view.onAuthenticationFailed(it.internalCode, it.localizedMessage.orEmpty())
                    else -> view.onUnexpectedError()
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * For example, an empty email with an empty password gives only emptyEmail, and a badly formed
     * email with an empty password gives only incorrectEmail.
     */
    private fun validateFields(email: String, password: String): Boolean {
        if (!signInForm.validateNotEmpty(email)) {
            view.emptyEmail()
            return false
        }
        if (!signInForm.validateEmail(email)) {
            view.incorrectEmail()
            return false
        }
        if (!signInForm.validateNotEmpty(password)) {
            view.emptyPassword()
            return false
        }
        return true
    }
}
