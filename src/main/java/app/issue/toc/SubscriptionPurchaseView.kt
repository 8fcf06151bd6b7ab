/*
 * Base view for buying a subscription. It exposes signInTitle and sourceScreen, lists
 * subscriptions, and starts Google Billing with SkuDetails and a PurchaseType. It reports billing,
 * item and in-app errors through separate callbacks and shows the terms and privacy links only as
 * far as each is available.
 */
package app.issue.toc

import app.issue.presenter.PurchaseType
import app.subscription.IssueDetailView as IssueDetail
import app.subscription.SubscriptionView
import com.android.billingclient.api.SkuDetails
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Interface used to execute functions related to the purchase flow screen.
 */
interface SubscriptionPurchaseView : BaseView {
    val signInTitle: String
    val sourceScreen: String
    fun hideLoading()
    fun onUnexpectedError()
    fun onNetworkError()
    fun showBillingUnavailableError()
    fun showGoogleInAppError()
    fun showItemUnavailableError()
    fun showItemAlreadyOwnedError()
    /**
     * Both ids are non-null and issueId comes first.
     */
    fun showForbiddenDownloadError(issueId: Int, publicationId: Int)
    fun launchGoogleBillingFlow(flowParams: SkuDetails, purchaseType: PurchaseType)
    fun showSubscriptionList(subscriptionList: List<SubscriptionView>)
    fun showTermsAndPrivacyOptions(isTermsUrlAvailable: Boolean, isPrivacyUrlAvailable: Boolean)
    fun openReadLatestIssueDialog(issue: IssueDetail)
    fun onPurchaseCompleted()
    /**
     * Overrides BaseView's showLoading, where the flag chooses between showing and hiding,
     * alongside the separate hideLoading.
     */
    override fun showLoading(isLoading: Boolean)
    fun showMagazineSubscriptionError()
    fun dismissDialog()
    fun hideSubscriptionInfo()
    /**
     * Takes two separate counts, free issues and paid issues, for the user.
     */
    fun setInfoText(freeIssuesForUserAmount: Int, paidIssuesForUserAmount: Int)
}
