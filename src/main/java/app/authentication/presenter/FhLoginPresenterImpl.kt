/*
 * Turns console output from the FH login web page into a sign-in. Only LOG-level messages are
 * handed to the mapper, and a message it cannot map to an ExternalAuthResponse is logged as a
 * warning. A mapped response goes to the sign-in interactor inside runTask from BasePresenter on
 * the given dispatchers. On success the sign-in is tracked when a source screen is known and the
 * view is told login succeeded. On any failure the view gets the generic unexpected-error string.
 */
package app.authentication.presenter

import android.util.Log
import android.webkit.ConsoleMessage
import app.authentication.presenter.mapper.ConsoleResponseMapper
import app.coroutines.CoroutineDispatchers
import app.interactor.AuthenticationTrackingInteractor
import app.interactor.FhSignInInteractor
import app.cydenex.data.repository.auth.ExternalAuthResponse
import app.presenter.BasePresenter
import app.regions.ResourcesRepository
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginContract

class FhLoginPresenterImpl(
    private val view: AuthenticationView,
    private val resourcesRepository: ResourcesRepository,
    private val fhSignInInteractor: FhSignInInteractor,
    private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    private val consoleResponseMapper: ConsoleResponseMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BasePresenter(), FhLoginContract {

    override fun handleConsoleMessage(
        consoleMessage: ConsoleMessage,
        sourceScreen: String?,
    ) {
        // Messages at other levels, such as warnings or errors from the page, are ignored without
        // logging.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            // The elvis branch runs only when the mapper returns null, because let yields the Unit
            // result of handleSignIn otherwise.
            consoleResponseMapper
                .mapToExternalAuthResponse(consoleMessage.message())
                ?.let { externalAuthResponse ->
                    handleSignIn(externalAuthResponse, sourceScreen)
                }
                ?: Log.w(FhLoginPresenterTag.TAG, "Can't parse console log message: $consoleMessage")
        }
    }

    private fun handleSignIn(
        externalAuthResponse: ExternalAuthResponse,
        sourceScreen: String?,
    ) {
        runTask(block = {
            fhSignInInteractor.handleSignIn(externalAuthResponse)
        }, onSuccess = {
            sourceScreen?.let {
                authenticationTrackingInteractor.trackSignInAction(it)
            }
            view.onLoginSuccess()
        }, onError = {
            view.onLoginError(resourcesRepository.getString(R.string.unexpected_error))
        }, dispatchers = coroutineDispatchers)
    }
}
