package app.interactor

import app.remote.UserAccountApi
import app.session2.UserSession

/**
 * Signs in to the backend with a token given by a social network (Facebook) and keeps that
 * network's session.
 */
interface SocialLoginInteractor {
    fun isUserLogged(): Boolean
    fun logoutUser()
    suspend fun loginUser(token: String)
}

class SocialLoginInteractorImpl(
    private val userSession: UserSession,
    private val authenticationApiRepository: UserAccountApi,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val analyticsSignInType: String
) : SocialLoginInteractor {

    override fun isUserLogged(): Boolean = userSession.isUserLogged

    override fun logoutUser() = userSession.logoutUser()

    override suspend fun loginUser(token: String) {
        val signInResult = authenticationApiRepository.socialLogin(SOCIAL_TYPE_FACEBOOK, token)
        commonSignInInteractor.decorateSignIn(signInResult, analyticsSignInType)
    }

    companion object {
        const val SOCIAL_TYPE_FACEBOOK = 1
    }
}
