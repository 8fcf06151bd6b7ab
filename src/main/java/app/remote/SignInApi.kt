/*
 * Declares one suspend sign-in call keyed by type, external type, cydenex id and token.
 */
package app.remote

import app.cydenex.data.repository.model.response.SignInResult

interface SignInApi {

    suspend fun signIn(
        type: Int,
        externalType: Int,
        cydenexId: Int,
        token: String
    ): SignInResult
}
