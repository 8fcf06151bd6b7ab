package app.domain.repository.auth0

import android.app.Activity

/**
 * Opens the Auth0 login page; the result comes back through navigation.
 */
interface Auth0AuthenticationRepository {
    fun authenticate(activity: Activity)
}
