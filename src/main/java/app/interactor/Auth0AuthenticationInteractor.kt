package app.interactor

/**
 * Auth0 sign-in: opens the Auth0 page, then signs in to the backend with the token it returned.
 */
interface Auth0AuthenticationInteractor {
    fun openAuthenticationScreen()
    suspend fun signIn(type: Int, externalType: Int, token: String)
}
