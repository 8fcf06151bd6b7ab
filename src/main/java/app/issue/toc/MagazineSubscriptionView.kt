package app.issue.toc

import app.subscription.SubscriptionState
import app.presenter.CancellableTasks
import app.subscription.IssueDetailView as IssueDetail
import com.android.billingclient.api.Purchase

/**
 * Interface used to handle magazine subscription actions.
 */
interface MagazineSubscriptionView : CancellableTasks {
    fun isGooglePurchase(): Boolean
    /**
     * The defaulted issue and subscriptionState come before the required parameters. Skipping them
     * therefore needs named arguments.
     */
    fun getIssueDetail(
        issue: IssueDetail? = null,
        subscriptionState: SubscriptionState? = null,
        issueId: Int,
        sourceScreen: String?
    )

    override fun cancelTasks()
    fun resumeMagazineSubscription()
    /**
     * Only option is required. productId and googleSkuId default to null.
     */
    fun onClickMagazineMultiSubscriptionDialogOption(
        option: Int,
        productId: String? = null,
        googleSkuId: String? = null
    )

    fun processBillingFlowResponse(resultCode: Int, purchases: List<Purchase>?)
    fun onClickPrivacyPolicy()
    fun onClickTermsConditions()
}
