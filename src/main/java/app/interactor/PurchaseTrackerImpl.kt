/*
 * Sends purchase analytics through the static AnalyticsTracker.trackEvent: one event per completed
 * subscription or single-issue purchase, with every value converted to a string. It also clears
 * the stored last-issue-to-purchase info through the user preferences. The preferences are the
 * only dependency the class holds; the events use only their arguments.
 */
package app.interactor

import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences

/**
 * Reports completed purchases as analytics events and forgets the issue the user was about to buy
 * once the order went through.
 */
class PurchaseTrackerImpl(private val userPreferences: UserPreferences) : PurchaseTracker {

    override suspend fun trackSubscriptionPurchase(
        publicationId: Int,
        period: String,
        price: Double,
        orderId: String,
        sku: String,
        currencyIso: String,
        publicationName: String,
        isIntroductoryPricePeriod: Boolean?
    ) {
        // A null introductory-price flag is reported as "false". The price goes through
        // Double.toString, so 4.99 is sent as "4.99" and 5.0 as "5.0".
        AnalyticsTracker.trackEvent(
            EVENT_SUBSCRIPTION_PURCHASE,
            mapOf(
                "publication_id" to publicationId.toString(),
                "period" to period,
                "price" to price.toString(),
                "order_id" to orderId,
                "sku" to sku,
                "currency" to currencyIso,
                "publication_name" to publicationName,
                "introductory_price" to (isIntroductoryPricePeriod ?: false).toString()
            )
        )
    }

    override suspend fun trackSingleIssuePurchase(
        publicationId: Int,
        orderId: String,
        issueId: Int,
        sku: String,
        price: Double,
        currencyIso: String,
        publicationName: String
    ) {
        // The single-issue event carries the issue id but has no period and no introductory-price
        // field.
        AnalyticsTracker.trackEvent(
            EVENT_SINGLE_ISSUE_PURCHASE,
            mapOf(
                "publication_id" to publicationId.toString(),
                "order_id" to orderId,
                "issue_id" to issueId.toString(),
                "sku" to sku,
                "price" to price.toString(),
                "currency" to currencyIso,
                "publication_name" to publicationName
            )
        )
    }

    override fun cleanUpLastIssueProfileToPurchaseData() {
        userPreferences.removeLastIssueToPurchaseInfo()
    }

    private companion object {
        const val EVENT_SUBSCRIPTION_PURCHASE = "subscription_purchase"
        const val EVENT_SINGLE_ISSUE_PURCHASE = "single_issue_purchase"
    }
}
