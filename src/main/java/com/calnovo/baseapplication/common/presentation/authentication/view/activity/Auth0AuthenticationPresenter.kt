/*
 * Hands the token to the interactor through BasePresenter.runTask and turns the outcome into a
 * view callback.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.coroutines.CoroutineDispatchers
import app.interactor.Auth0AuthenticationInteractor
import app.presenter.BasePresenter

/**
 * Signs in to the backend with the token Auth0 returned to Auth0AuthenticationActivity.
 */
class Auth0AuthenticationPresenter(
    private val view: AuthenticationView,
    private val auth0AuthenticationInteractor: Auth0AuthenticationInteractor,
    private val unexpectedErrorMessage: String,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun signIn(token: String) {
        // Every failure shows the same unexpectedErrorMessage, whatever its cause.
        runTask(
            { auth0AuthenticationInteractor.signIn(AUTH0_SIGN_IN_TYPE, AUTH0_EXTERNAL_TYPE, token) },
            onSuccess = { view.onLoginSuccess() },
            onError = { view.onLoginError(unexpectedErrorMessage) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Both constants equal 1 and are passed, in this order, as the first two arguments of the
     * interactor's signIn.
     */
    companion object {
        const val AUTH0_SIGN_IN_TYPE = 1
        const val AUTH0_EXTERNAL_TYPE = 1
    }
}
