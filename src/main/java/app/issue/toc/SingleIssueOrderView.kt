/*
 * Cancellable contract for the order-result screen. It shows the order, handles the read and
 * back-to-shop buttons, and reports reader-open errors with their ids. It tracks single-issue and
 * subscription purchases.
 */
package app.issue.toc

import app.presenter.CancellableTasks
import app.subscription.OrderResultView

/**
 * Interface used to handle order actions.
 */
interface SingleIssueOrderView : CancellableTasks {
    fun setOrderDetailData(orderResultView: OrderResultView)
    fun clickOnReadButton()
    fun clickOnBackToShopButton()
    fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable)
    fun trackSingleIssuePurchase(trackingItemType: String)
    fun trackSubscriptionPurchase(trackingItemType: String, appliedCampaignCode: String?)
    /**
     * The subscribe event carries credits and the buy event carries issueId; both take a price and
     * a currency code.
     */
    fun trackSubscribeEventYusp(publicationId: Int, priceSubscription: Double, currencyCode: String, credits: Int)
    fun trackBuyEventYusp(publicationId: Int, issueId: Int, issuePrice: Double, currencyCode: String)
}
