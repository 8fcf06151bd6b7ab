package app.interactor

import app.cydenex.data.repository.model.response.SignInResult
import app.remote.ExtendedSignInApi

/**
 * Exchanges a Gigya account (its uid and the uid signature Gigya gave) for the backend user.
 */
interface GigyaAuthenticationInteractor {
    suspend fun signup(uid: String, signatureTimestamp: String, uidSignature: String): SignInResult
}

class GigyaAuthenticationInteractorImpl(
    private val gigyaZenithAuthenticationApiRepository: ExtendedSignInApi
) : GigyaAuthenticationInteractor {

    /**
     * The extended sign-in carries the Gigya uid as the card number and the signature, with its
     * timestamp, as the security code.
     */
    override suspend fun signup(uid: String, signatureTimestamp: String, uidSignature: String): SignInResult =
        gigyaZenithAuthenticationApiRepository.signIn(
            null,
            null,
            "0",
            "1",
            uid,
            "$signatureTimestamp:$uidSignature"
        )
}
