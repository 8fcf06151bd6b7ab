package app.interactor

/**
 * The configured authentication options that are offered on the sign-in screen.
 */
object SignInOption {
    val SIGN_IN_OPTIONS = listOf("facebook", "email", "fh", "fh_partial", "auth0", "gigya_signin")
}
