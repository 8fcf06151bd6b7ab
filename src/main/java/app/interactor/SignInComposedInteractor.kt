package app.interactor

/**
 * Signs in and then brings the user's payment profile country up to date.
 */
interface SignInComposedInteractor {
    suspend fun signIn(email: String, password: String)
}
