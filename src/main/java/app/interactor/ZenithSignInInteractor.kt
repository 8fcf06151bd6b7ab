/*
 * Signs a user in with email and password through the account API, then passes the user to the
 * shared sign-in step with this instance's analytics sign-in type. Auth options come from the
 * publisher config, and no texts are overridden.
 */
package app.interactor

import app.core.coroutines.executeSuspend

import app.interactor.model.TextOverrideKey
import app.remote.UserAccountApi

class ZenithSignInInteractor(
    private val authenticationApiRepository: UserAccountApi,
    private val authenticationConfigurationInteractor: PublisherConfig,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val analyticsSignInType: String
) : SignInForm {

    override fun getProperAuthOptions(): List<Int> {
        return authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()
    }

    override fun overrideTexts(): Map<TextOverrideKey, Int> {
        return mapOf()
    }

    override suspend fun signIn(email: String, password: String) {
        executeSuspend {
            val user = authenticationApiRepository.signIn(email, password)
            commonSignInInteractor.decorateSignIn(user, analyticsSignInType)
        }
    }
}
