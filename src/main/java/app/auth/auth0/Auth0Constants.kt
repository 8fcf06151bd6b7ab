/*
 * Holds the log tag and the Auth0 URL template, scope and scheme used by the login flow.
 */
package app.auth.auth0

internal val TAG: String = Auth0AuthenticationRepositoryImpl::class.java.simpleName
internal const val AUTH0_AUDIENCE = "https://%s/userinfo"
internal const val AUTH0_SCOPE = "openid profile"
internal const val AUTH0_SCHEME = "pling"
