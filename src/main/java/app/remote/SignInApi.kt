package app.remote

import app.cydenex.data.repository.model.response.SignInResult

interface SignInApi {

    /**
     * isGuess and rememberMe are passed as Ints, not Booleans.
     */
    suspend fun signIn(
        cydenexId: Int,
        isGuess: Int,
        rememberMe: Int,
        deviceId: String
    ): SignInResult
}
