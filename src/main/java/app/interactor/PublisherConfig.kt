/*
 * Declares publisher-level settings: authentication view types and options, publisher name, legal
 * and cancellation URLs, and whether sign-up is allowed.
 */
package app.interactor

interface PublisherConfig {
    fun getAuthViewTypeSignUpGigya(): List<Int>

    fun getAuthViewTypeSignUpZenith(): List<Int>

    fun getAuthViewTypeSignInOptions(): List<Int>

    fun getAuthenticationAvailableOptions(): List<String>

    fun existsPublisherName(): Boolean

    fun getPrivacyPolicyUrl(): String

    fun getTermsOfServiceUrl(): String

    fun isSignUpAllowed(): Boolean

    fun getPublisherName(): String

    fun hasCustomPrivacyPolicyUrl(): Boolean

    fun hasCustomTermsOfServiceUrl(): Boolean

    fun getCancelAnytimeUrl(): String
}
