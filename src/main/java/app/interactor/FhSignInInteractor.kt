package app.interactor

import app.cydenex.data.repository.auth.ExternalAuthResponse
import app.remote.UserAccountApi

/**
 * Signs in the user that the external (FH) login page has authenticated.
 */
interface FhSignInInteractor {
    suspend fun handleSignIn(externalAuthResponse: ExternalAuthResponse)
}

class FhSignInInteractorImpl(
    private val authenticationApiRepository: UserAccountApi,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val analyticsSignInType: String
) : FhSignInInteractor {

    override suspend fun handleSignIn(externalAuthResponse: ExternalAuthResponse) {
        val accountId = externalAuthResponse.accountId.orEmpty()
        // The account is created in the backend the first time this external account signs in.
        val zenithAccount = authenticationApiRepository.getZenithAccountId(accountId).firstOrNull()
            ?: authenticationApiRepository.createZenithAccountId(externalAuthResponse.email.orEmpty())
        authenticationApiRepository.loginFhSync(accountId)
        val user = authenticationApiRepository.userInfo(zenithAccount.userId ?: 0L)
        commonSignInInteractor.decorateSignIn(user, analyticsSignInType)
    }
}
