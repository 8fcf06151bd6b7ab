package app.authentication.mapper

/**
 * Maps the authentication options named in the configuration (config_authentication_options) to
 * the view types the authentication screens draw. Each view type is drawn by one AuthCustomView.
 */
object AuthViewTypeMapper {

    const val UNKNOWN = 0
    const val FACEBOOK = 1
    const val EMAIL = 2
    const val FACEBOOK_SIGN_UP = 3
    const val SIGN_IN_LABEL = 4
    const val SIGN_UP = 5
    const val FH = 6
    const val FH_PARTIAL = 7
    /** Sign-up link added to the sign-in options when no sign-in label is configured. */
    const val SIGN_UP_LINK = 8
    /** Sign-up option offered on the email sign-in form. */
    const val SIGN_UP_ZENITH = 9
    const val AUTH0 = 10
    const val GIGYA_SIGN_IN = 11
    /** Gigya sign-up link added to the sign-in options when no Gigya sign-in label is configured. */
    const val GIGYA_SIGN_UP_LINK = 12
    /** Gigya sign-up option. */
    const val GIGYA_SIGN_UP = 13
    const val GIGYA_SIGN_IN_LABEL = 14

    private val optionViewTypes = mapOf(
        "facebook" to FACEBOOK,
        "email" to EMAIL,
        "facebook_signup" to FACEBOOK_SIGN_UP,
        "signin_label" to SIGN_IN_LABEL,
        "signup" to SIGN_UP,
        "fh" to FH,
        "fh_partial" to FH_PARTIAL,
        "auth0" to AUTH0,
        "gigya_signin" to GIGYA_SIGN_IN,
        "gigya_signup" to GIGYA_SIGN_UP,
        "gigya_signin_label" to GIGYA_SIGN_IN_LABEL
    )

    /**
     * An option the app does not know gives [UNKNOWN], which no view draws.
     */
    fun toAuthViewType(authOption: String): Int = optionViewTypes[authOption] ?: UNKNOWN
}
