/*
 * Derives authentication screen options and publisher legal details from ConfigurationRepository.
 * Each view-type query reads the configured option strings again and converts them into integer
 * view types. The sign-in query keeps the recognised options and may append one extra type, while
 * each sign-up query yields at most one type. Presence checks treat an empty string as absent, and
 * the cancel-anytime text comes from a string resource.
 */
package app.interactor

import app.auth.mapper.toAuthViewType
import app.regions.ResourcesRepository
import app.configuration.repository.ConfigurationRepository

import com.audiencemedia.app2257.R

class PublisherConfigImpl(private val configurationRepository: ConfigurationRepository,
                          private val resourcesRepository: ResourcesRepository) : PublisherConfig {

    override fun getAuthViewTypeSignUpGigya(): List<Int> {
        return filterOnlySignUpGigyaAuthViewType(getAuthenticationAvailableOptions())
    }

    override fun getAuthViewTypeSignUpZenith(): List<Int> {
        return filterOnlySignUpZenithAuthViewType(getAuthenticationAvailableOptions())
    }

    override fun getAuthViewTypeSignInOptions(): List<Int> {
        return filterOnlySignInAuthViewTypes(getAuthenticationAvailableOptions())
    }

    override fun getAuthenticationAvailableOptions(): List<String> {
        return configurationRepository.getAuthenticationAvailableOptions()
    }

    /**
     * Any non-empty name counts, including one made only of spaces.
     */
    override fun existsPublisherName(): Boolean {
        return configurationRepository.getPublisherName().isNotEmpty()
    }

    override fun getPrivacyPolicyUrl(): String {
        return configurationRepository.getPrivacyPolicyUrl()
    }

    override fun getTermsOfServiceUrl(): String {
        return configurationRepository.getTermsOfServiceUrl()
    }

    override fun isSignUpAllowed(): Boolean {
        return configurationRepository.isSignUpAllowed()
    }

    override fun getPublisherName(): String {
        return configurationRepository.getPublisherName()
    }

    /**
     * Checks the custom URL setting, which is read separately from the value getPrivacyPolicyUrl
     * returns.
     */
    override fun hasCustomPrivacyPolicyUrl(): Boolean {
        return configurationRepository.customPrivacyPolicyUrl().isNotEmpty()
    }

    override fun hasCustomTermsOfServiceUrl(): Boolean {
        return configurationRepository.customTermsOfServiceUrl().isNotEmpty()
    }

    override fun getCancelAnytimeUrl(): String {
        return resourcesRepository.getString(R.string.cancel_anytime)
    }

    /**
     * This method is not part of PublisherConfig, so callers need the concrete type to reach it.
     */
    fun isFacebookSignUpAllowed(): Boolean {
        return configurationRepository.isFacebookSignUpAllowed()
    }

    /**
     * Kept options stay in their configured order. Example: ["signup", "gigya_signup"] with
     * neither label appends only 8, because the else-if stops after the first match.
     * ["signin_label", "gigya_signup"] appends 12.
     */
    private fun filterOnlySignInAuthViewTypes(authenticationAvailableOptions: List<String>): List<Int> {
        return authenticationAvailableOptions.filter {
            SignInOption.SIGN_IN_OPTIONS.contains(it)
        }.map {
            it.toAuthViewType()
        }.toMutableList().also {
            // sign-up offered without its sign-in label
            if (authenticationAvailableOptions.contains("signup")
                    && !authenticationAvailableOptions.contains("signin_label")) {
                it.add(8)
            } else if (authenticationAvailableOptions.contains("gigya_signup") &&
                    !authenticationAvailableOptions.contains("gigya_signin_label")) {
                it.add(12)
            }
        }
    }

    /**
     * Returns a one-element list holding 13 when "gigya_signup" is configured, and an empty list
     * otherwise.
     */
    private fun filterOnlySignUpGigyaAuthViewType(authenticationAvailableOptions: List<String>): List<Int> {
        return mutableListOf<Int>().apply {
            if (authenticationAvailableOptions.contains("gigya_signup")) {
                add(13)
            }
        }
    }

    /**
     * Has the same shape as the Gigya variant but is keyed on "signup" and yields 9.
     */
    private fun filterOnlySignUpZenithAuthViewType(authenticationAvailableOptions: List<String>): List<Int> {
        return mutableListOf<Int>().apply {
            if (authenticationAvailableOptions.contains("signup")) {
                add(9)
            }
        }
    }
}
