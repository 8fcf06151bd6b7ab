package app.interactor

/**
 * Subscriptions take a nullable isIntroductoryPricePeriod, so the introductory-price state may be
 * unknown; single issues carry an issueId instead of a period.
 */
interface PurchaseTracker {
    /**
     * Tracks a subscription purchase made by user.
     */
    suspend fun trackSubscriptionPurchase(
        publicationId: Int,
        period: String,
        price: Double,
        orderId: String,
        sku: String,
        currencyIso: String,
        publicationName: String,
        isIntroductoryPricePeriod: Boolean?
    )

    /**
     * Tracks a single issue purchase made by user.
     */
    suspend fun trackSingleIssuePurchase(
        publicationId: Int,
        orderId: String,
        issueId: Int,
        sku: String,
        price: Double,
        currencyIso: String,
        publicationName: String
    )

    /**
     * Cleans up the last issue profile to purchase data.
     */
    fun cleanUpLastIssueProfileToPurchaseData()
}
