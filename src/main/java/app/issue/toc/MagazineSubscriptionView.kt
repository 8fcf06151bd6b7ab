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
     * The defaulted issueDetail and subscriptionState come before the required parameters. Skipping them
     * therefore needs named arguments.
     */
    fun getIssueDetail(
        issueDetail: IssueDetail? = null,
        subscriptionState: SubscriptionState? = null,
        publicationId: Int,
        campaignCode: String?
    )

    override fun cancelTasks()
    fun resumeMagazineSubscription()
    /**
     * Only productId is required. sku and campaignCode default to null.
     */
    fun onClickMagazineMultiSubscriptionDialogOption(
        productId: Int,
        sku: String? = null,
        campaignCode: String? = null
    )

    fun processBillingFlowResponse(resultCode: Int, purchases: List<Purchase>?)
    fun onClickPrivacyPolicy()
    fun onClickTermsConditions()
}
