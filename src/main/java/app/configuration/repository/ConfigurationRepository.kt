package app.configuration.repository

/**
 * The publisher's configuration of this app: which features, sign-in providers and payment
 * methods are switched on, and the publisher's links and texts. Values are fixed per build.
 */
interface ConfigurationRepository {

    // Publisher
    fun getPublisherId(): Int
    fun getPublisherName(): String
    fun getCydenexId(): Int
    fun getFeatureFlags(): List<String>

    // Links
    fun getPrivacyPolicyUrl(): String
    fun getTermsOfServiceUrl(): String
    fun customPrivacyPolicyUrl(): String
    fun customTermsOfServiceUrl(): String
    fun privacyUrl(): String
    fun termsUrl(): String
    fun termsOfServiceUrl(): String
    fun getFhLoginUrl(): String
    fun getExternalShareUrl(): String
    fun getDeepLinkTemplate(): String
    fun hasContactUsUrl(): Boolean

    // Sign-in
    fun hasAuth(): Boolean
    fun hasAuth0(): Boolean
    fun hasGigya(): Boolean
    fun getAuthenticationAvailableOptions(): List<String>
    fun isSignUpAllowed(): Boolean
    fun isFacebookSignUpAllowed(): Boolean

    // Payments
    fun isGoogleIapEnabled(): Boolean
    fun isGoogleIapSupported(): Boolean
    val isGoogleInAppSupported: Boolean
    fun isBraintreeSupported(): Boolean
    fun isPaypalSupported(): Boolean
    fun isGooglePurchaseHandled(): Boolean
    fun isCydenexDisabled(): Boolean
    fun shouldSkipPaymentProfileUpdate(): Boolean
    fun shouldIgnoreCountryValidation(): Boolean

    /**
     * 1 Braintree, 2 PayPal, 3 Google Play.
     */
    fun paymentProvider(): Int

    // Reader
    fun isPdfModeEnable(): Boolean
    fun isTextModeEnable(): Boolean

    /**
     * Reading mode keys ("pdf", "text") in the configured order; the first is the default.
     */
    fun getReadingModes(): Array<String>
    val readingModesNames: List<String>
    fun getSortingOptions(): List<String>
    val searchOptions: List<String>
    fun hasAutoDownload(): Boolean

    // Features
    fun isRecommendationsEnabled(): Boolean
    fun isLatestNewsIncluded(): Boolean
    fun isExploreTabEnabled(): Boolean
    fun isSocialSharingEnabled(): Boolean
    fun isPushNotificationsEnabled(): Boolean
    fun isSupportEnabled(): Boolean
    fun isAccountDeletionEnabled(): Boolean
    fun hasDeliveryEmailNotification(): Boolean
    fun hasMarketingEmailNotification(): Boolean
    fun isDeliveryEmailNotificationEnabled(): Boolean
    fun isMarketingEmailNotificationEnabled(): Boolean
    fun onboardingStepCount(): Int
    fun getOnboardingCardCount(): Int

    // Services
    fun hasBranchIo(): Boolean
    fun isFirebaseEnabled(): Boolean
    fun isLocalyticsEnabled(): Boolean
    fun setLocalyticsEnabled(enabled: Boolean)
}
