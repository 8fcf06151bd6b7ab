/*
 * Declares suspend calls for email sign-in, sign-up with names and an opt-in flag, and password
 * reset.
 */
package app.remote

import app.account.model.AccountModel

interface AuthApi {

    suspend fun signIn(
        email: String,
        password: String
    ): AccountModel

    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        optIn: Boolean
    ): AccountModel

    suspend fun forgotPassword(
        email: String
    )
}
