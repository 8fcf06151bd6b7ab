package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.SignInResult
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.SignInApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.ExternalSignInApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * SignInApi (the Auth0/Pling token sign-in) over the accounts backend. Callers pass the sign-in
 * type, the outside provider type, the cydenex id and the provider's token.
 */
class TokenSignInApiRepositoryImpl(retrofitAdapter: RetrofitAdapter) : SignInApi {

    private val externalSignInApi: ExternalSignInApi = retrofitAdapter.create(ExternalSignInApi::class.java)

    override suspend fun signIn(type: Int, externalType: Int, cydenexId: Int, token: String): SignInResult =
        externalSignInApi.tokenSignIn(
            mapOf("type" to type, "external_type" to externalType, "cydenex_id" to cydenexId, "token" to token)
        ).requireData()
}
