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
    fun onReaderOpenError(issueId: Int, publicationId: Int, exception: Throwable)
    fun trackSingleIssuePurchase(currency: String)
    /**
     * The ids are Strings here but Ints in the Yusp tracking methods.
     */
    fun trackSubscriptionPurchase(trackingItemType: String, appliedCampaignCode: String?)
    /**
     * publicationId comes first here, but issueId comes first in trackBuyEventYusp.
     */
    fun trackSubscribeEventYusp(publicationId: Int, price: Double, currency: String, issueId: Int)
    fun trackBuyEventYusp(issueId: Int, publicationId: Int, price: Double, currency: String)
}
