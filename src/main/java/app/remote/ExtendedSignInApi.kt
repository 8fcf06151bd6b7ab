/*
 * Declares one suspend sign-in call taking a nullable email and password plus isGuess, rememberMe,
 * cardNumber and securityCode strings.
 */
package app.remote

import app.cydenex.data.repository.model.response.SignInResult

interface ExtendedSignInApi {

    suspend fun signIn(
        email: String?,
        password: String?,
        isGuess: String,
        rememberMe: String,
        cardNumber: String,
        securityCode: String
    ): SignInResult
}
