/*
 * Sends an extended sign-in as one map of fields to an ExternalSignInApi proxy that the
 * RetrofitAdapter builds once. It adds the directoryId fixed at construction and returns the
 * SignInResult that requireData yields.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.SignInResult
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.ExtendedSignInApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.ExternalSignInApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * ExtendedSignInApi (the Gigya/Zenith sign-in) over the accounts backend, in the directory fixed
 * at construction.
 */
class ExtendedSignInApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val directoryId: Int
) : ExtendedSignInApi {

    private val externalSignInApi: ExternalSignInApi = retrofitAdapter.create(ExternalSignInApi::class.java)

    /**
     * The parameter isGuess goes out under the key is_guest. email and password may be null and go
     * into the map as null, while the other values are strings as given.
     */
    override suspend fun signIn(
        email: String?,
        password: String?,
        isGuess: String,
        rememberMe: String,
        cardNumber: String,
        securityCode: String
    ): SignInResult = externalSignInApi.extendedSignIn(
        mapOf(
            "email" to email, "password" to password, "is_guest" to isGuess,
            "remember_me" to rememberMe, "card_number" to cardNumber,
            "security_code" to securityCode, "directory_id" to directoryId
        )
    ).requireData()
}
