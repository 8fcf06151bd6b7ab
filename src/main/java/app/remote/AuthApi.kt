package app.remote

import app.account.model.AccountModel

interface AuthApi {

    suspend fun signIn(
        email: String,
        password: String
    ): AccountModel

    /**
     * isGuess is a Boolean here.
     */
    suspend fun signUp(
        name: String,
        lastName: String,
        email: String,
        password: String,
        isGuess: Boolean
    ): AccountModel

    /**
     * Returns Unit, so success can only be seen as the absence of an exception.
     */
    suspend fun forgotPassword(
        email: String
    )
}
