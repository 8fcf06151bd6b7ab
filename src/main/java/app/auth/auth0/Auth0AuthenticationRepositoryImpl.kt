/*
 * Starts a hosted Auth0 web login from an activity and, on success, hands the token read from the
 * returned credentials to the navigator for the app's own authentication step. Both failure
 * callbacks only log the error.
 */
package app.auth.auth0

import android.app.Activity
import android.app.Dialog
import android.util.Log
import app.navigation.Navigator
import com.audiencemedia.app2257.R
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.AuthCallback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

class Auth0AuthenticationRepositoryImpl(private val navigator: Navigator) :
    app.domain.repository.auth0.Auth0AuthenticationRepository {

    override fun authenticate(activity: Activity) {
        val auth0 = WebAuthProvider.init(activity)
        auth0.f(AUTH0_SCHEME)
        val authorizeUrl = String.format(AUTH0_AUDIENCE, activity.resources.getString(R.string.com_auth0_domain))
        auth0.d(authorizeUrl)
        auth0.g(AUTH0_SCOPE)

        auth0.start(activity, object : AuthCallback {
            override fun onSuccess(credentials: Credentials) {
                // A null result from a() becomes an empty string, so navigation still happens
                // after any successful login.
                val idToken: String = credentials.a() ?: ""
                navigator.navigateToPlingAuthentication(idToken)
            }

            override fun onFailure(exception: AuthenticationException?) {
                Log.e(TAG, "Auth0 Unexpected error", exception)
            }

            override fun onFailure(dialog: Dialog) {
                Log.e(TAG, "Auth0 Unexpected error")
            }
        })
    }
}
