/*
 * Combines the issue-detail status calls with the actions an issue detail screen exposes. Most
 * actions are function-typed properties, so an implementation hands out lambdas that callers
 * invoke directly instead of calling methods. The interface also holds mutable purchaseMode state
 * and receives Google Billing results as an Int code plus a nullable purchase list.
 */
package app.issue.toc

import android.view.View
import app.issue.presenter.PurchaseType
import app.presenter.CancellableTasks
import app.subscription.IssueView
import app.cydenex.data.repository.purchase.GooglePurchase
import java.util.Date
import com.android.billingclient.api.Purchase

/**
 * Interface to handle contracts with Issue Detail actions.
 */
interface IssueDetailActionsView : IssueDetailView, CancellableTasks {
    /**
     * publicationId comes last here, while openPublicationIssueList and openIssueMoreInfo take
     * issueId before publicationId.
     */
    val openTocStory: (storyId: Int, issueId: Int, listName: String, position: Int, publicationId: Int) -> Unit
    var purchaseMode: PurchaseType?
    val onGooglePurchaseUpdated: (googlePurchase: GooglePurchase, transactionDate: Date) -> Unit
    val openIssueDetail: (issueView: IssueView, View, listName: String, position: Int, source: String) -> Unit
    val openIssueCategory: (categoryViewId: Int, categoryId: String, categoryName: String, source: String) -> Unit
    fun isGooglePurchase(): Boolean
    val trackShowRecommendActionEventYusp: () -> Unit
    val openRecommendationsList: (String, Int) -> Unit
    val openTocList: (tocStory: Int, issueId: Int) -> Unit
    val openPublicationIssueList: (issueId: Int, publicationId: Int) -> Unit
    val openIssueCover: (articleServerId: View, articleTitle: String, imageUrl: String) -> Unit
    val openIssueMoreInfo: (issueId: Int, publicationId: Int) -> Unit
    val onClickSingleIssueButton: (Boolean) -> Unit
    val onClickSubscriptionButton: (String?) -> Unit
    /**
     * The purchase list is nullable, so implementations must handle a result code with no
     * purchases.
     */
    fun processBillingFlowResponse(billingResult: Int, purchases: List<Purchase>?)
    fun makeFreePurchase()
    fun refreshMagazineStatus()
    /**
     * The redeclared override keeps the defaults from IssueDetailView, so getIssueDetail(5) still
     * passes null for issueId and campaignCode.
     */
    override fun getIssueDetail(publicationId: Int, issueId: Int?, campaignCode: String?)
}
