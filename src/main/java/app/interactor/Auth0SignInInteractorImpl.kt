/*
 * Signs a user in through an external authentication flow in two steps. openAuthenticationScreen
 * hands the activity to the authentication repository to start the sign-in screen. signIn later
 * sends the token from that flow to the sign-in API. The API result goes to the shared sign-in
 * interactor with the analytics label given at construction, and then any remote identifier goes
 * to analytics.
 */
package app.interactor

import android.app.Activity
import app.core.tracking.AnalyticsTracker
import app.domain.repository.auth0.Auth0AuthenticationRepository
import app.prefs.UserPreferences
import app.remote.SignInApi

class Auth0SignInInteractorImpl(private val activity: Activity,
                                private val auth0AuthenticationRepository: Auth0AuthenticationRepository,
                                private val auth0AuthenticationApiRepository: SignInApi,
                                private val commonSignInInteractor: CommonSignInInteractor,
                                private val userManagerRepository: UserPreferences,
                                private val calnovoAnalyticsRepository: AnalyticsTracker,
                                private val analyticsSignIn: String) : Auth0AuthenticationInteractor {

    override fun openAuthenticationScreen() {
        auth0AuthenticationRepository.authenticate(activity)
    }

    override suspend fun signIn(type: Int, externalType: Int, token: String) {
        // The cydenex id is read from preferences on each call and sent alongside the token.
        val cydenexId = userManagerRepository.getCydenexId()
        // type and externalType pass through unchanged; this class does not interpret them.
        val signInResult = auth0AuthenticationApiRepository.signIn(type, externalType, cydenexId, token)
        commonSignInInteractor.decorateSignIn(signInResult, analyticsSignIn)

        // This runs only after decorateSignIn returns, so if that call throws, the identifier is
        // not set. A null remoteIdentifier leaves the analytics identifier untouched.
        signInResult.remoteIdentifier?.let { calnovoAnalyticsRepository.setRemoteIdentifier(it) }
    }
}
