/*
 * Answers each query by reading the matching bool, integer, string or string-array resource
 * through small helpers, so each value follows the resources of the current configuration. Several
 * queries only forward to another one: the terms and privacy links, Google in-app support, the
 * email notification switches and the onboarding count. The privacy and terms links fall back from
 * the custom resource to the default one when the custom string is empty. Only the Localytics
 * switch is kept in a field.
 */
package app.configuration.repository

import android.content.res.Resources
import com.audiencemedia.app2257.R

/**
 * Reads the publisher's configuration from the application's resources (res/values/graph.xml).
 * Each call reads the resource again, except the Localytics switch, which the user can change
 * while the app runs and which starts from the configured value.
 */
class ConfigurationRepositoryImpl(private val resources: Resources) : ConfigurationRepository {

    /**
     * This value lives only as long as this instance; a new instance starts again from the
     * resource.
     */
    private var localyticsEnabled: Boolean = resources.getBoolean(R.bool.config_localytics_enabled)

    /**
     * These helpers throw Resources.NotFoundException for a missing id, like the Resources getters
     * they call.
     */
    private fun flag(id: Int): Boolean = resources.getBoolean(id)

    private fun text(id: Int): String = resources.getString(id)

    /**
     * Copies the array into a new list on every call.
     */
    private fun list(id: Int): List<String> = resources.getStringArray(id).toList()

    override fun getPublisherId(): Int = resources.getInteger(R.integer.config_publisher_id)

    override fun getPublisherName(): String = text(R.string.config_publisher_name)

    override fun getCydenexId(): Int = resources.getInteger(R.integer.config_cydenex_id)

    override fun getFeatureFlags(): List<String> = list(R.array.config_feature_flags)

    /**
     * The publisher's own policy page when one is configured, else the default one.
     */
    override fun getPrivacyPolicyUrl(): String =
        customPrivacyPolicyUrl().ifEmpty { text(R.string.config_privacy_policy_url) }

    /**
     * Same fallback as the privacy link: an empty custom terms link gives
     * config_terms_of_service_url.
     */
    override fun getTermsOfServiceUrl(): String =
        customTermsOfServiceUrl().ifEmpty { text(R.string.config_terms_of_service_url) }

    override fun customPrivacyPolicyUrl(): String = text(R.string.config_custom_privacy_policy_url)

    override fun customTermsOfServiceUrl(): String = text(R.string.config_custom_terms_of_service_url)

    /**
     * privacyUrl, termsUrl and termsOfServiceUrl only forward, so they follow the same fallback.
     */
    override fun privacyUrl(): String = getPrivacyPolicyUrl()

    override fun termsUrl(): String = getTermsOfServiceUrl()

    override fun termsOfServiceUrl(): String = getTermsOfServiceUrl()

    override fun getFhLoginUrl(): String = text(R.string.config_fh_login_url)

    override fun getExternalShareUrl(): String = text(R.string.config_external_share_url)

    override fun getDeepLinkTemplate(): String = text(R.string.config_deeplink_template)

    /**
     * Only checks that contact_us_url is not empty; the link itself is not returned here.
     */
    override fun hasContactUsUrl(): Boolean = text(R.string.contact_us_url).isNotEmpty()

    /**
     * True when either Auth0 or Gigya is switched on; other providers do not count.
     */
    override fun hasAuth(): Boolean = hasAuth0() || hasGigya()

    override fun hasAuth0(): Boolean = flag(R.bool.config_has_auth0)

    override fun hasGigya(): Boolean = flag(R.bool.config_has_gigya)

    override fun getAuthenticationAvailableOptions(): List<String> = list(R.array.config_authentication_options)

    override fun isSignUpAllowed(): Boolean = flag(R.bool.config_sign_up_allowed)

    override fun isFacebookSignUpAllowed(): Boolean = flag(R.bool.config_facebook_sign_up_allowed)

    override fun isGoogleIapEnabled(): Boolean = flag(R.bool.config_google_iap_enabled)

    /**
     * Both this method and isGoogleInAppSupported return the same IAP flag.
     */
    override fun isGoogleIapSupported(): Boolean = isGoogleIapEnabled()

    override val isGoogleInAppSupported: Boolean
        get() = isGoogleIapEnabled()

    override fun isBraintreeSupported(): Boolean = flag(R.bool.config_braintree_supported)

    override fun isPaypalSupported(): Boolean = flag(R.bool.config_paypal_supported)

    /**
     * Purchases go through Google Play only when it is the configured payment provider.
     */
    override fun isGooglePurchaseHandled(): Boolean =
        isGoogleIapEnabled() && paymentProvider() == PAYMENT_PROVIDER_GOOGLE

    override fun isCydenexDisabled(): Boolean = flag(R.bool.config_cydenex_disabled)

    override fun shouldSkipPaymentProfileUpdate(): Boolean = flag(R.bool.config_skip_payment_profile_update)

    override fun shouldIgnoreCountryValidation(): Boolean = flag(R.bool.config_ignore_country_validation)

    /**
     * For example, 3 with IAP enabled makes isGooglePurchaseHandled true, while 1 or 2 makes it
     * false.
     */
    override fun paymentProvider(): Int = resources.getInteger(R.integer.config_payment_provider)

    override fun isPdfModeEnable(): Boolean = flag(R.bool.config_pdf_mode_enabled)

    override fun isTextModeEnable(): Boolean = flag(R.bool.config_text_mode_enabled)

    /**
     * Returned as an array, unlike the list-valued queries.
     */
    override fun getReadingModes(): Array<String> = resources.getStringArray(R.array.config_reading_modes)

    override val readingModesNames: List<String>
        get() = list(R.array.config_reading_modes_names)

    override fun getSortingOptions(): List<String> = list(R.array.config_sorting_options)

    override val searchOptions: List<String>
        get() = list(R.array.config_search_options)

    override fun hasAutoDownload(): Boolean = flag(R.bool.config_auto_download)

    override fun isRecommendationsEnabled(): Boolean = flag(R.bool.config_recommendations_enabled)

    override fun isLatestNewsIncluded(): Boolean = flag(R.bool.config_latest_news_included)

    override fun isExploreTabEnabled(): Boolean = flag(R.bool.config_explore_tab_enabled)

    override fun isSocialSharingEnabled(): Boolean = flag(R.bool.config_social_sharing_enabled)

    override fun isPushNotificationsEnabled(): Boolean = flag(R.bool.config_push_notifications_enabled)

    override fun isSupportEnabled(): Boolean = flag(R.bool.config_support_enabled)

    override fun isAccountDeletionEnabled(): Boolean = flag(R.bool.config_account_deletion_enabled)

    override fun hasDeliveryEmailNotification(): Boolean = flag(R.bool.config_delivery_email_notification)

    override fun hasMarketingEmailNotification(): Boolean = flag(R.bool.config_marketing_email_notification)

    /**
     * The enabled checks return the same flags as the has checks above.
     */
    override fun isDeliveryEmailNotificationEnabled(): Boolean = hasDeliveryEmailNotification()

    override fun isMarketingEmailNotificationEnabled(): Boolean = hasMarketingEmailNotification()

    override fun onboardingStepCount(): Int = resources.getInteger(R.integer.config_onboarding_step_count)

    /**
     * Same value as onboardingStepCount.
     */
    override fun getOnboardingCardCount(): Int = onboardingStepCount()

    override fun hasBranchIo(): Boolean = flag(R.bool.config_branch_io_enabled)

    override fun isFirebaseEnabled(): Boolean = flag(R.bool.config_firebase_enabled)

    /**
     * Reads the field, so after setLocalyticsEnabled the resource no longer matters.
     */
    override fun isLocalyticsEnabled(): Boolean = localyticsEnabled

    override fun setLocalyticsEnabled(enabled: Boolean) {
        localyticsEnabled = enabled
    }

    /**
     * Equals the Google Play code that isGooglePurchaseHandled compares paymentProvider with.
     */
    private companion object {
        const val PAYMENT_PROVIDER_GOOGLE = 3
    }
}
