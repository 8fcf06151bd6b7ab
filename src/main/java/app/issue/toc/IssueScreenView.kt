package app.issue.toc

import app.interactor.purchase.status.subscription.SubscriptionState
import app.model.IssueListItem
import app.model.TocListWrapper
import app.subscription.IssueDetail
import com.android.billingclient.api.BillingFlowParams
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

interface IssueScreenView {
    fun showIssueData(issue: IssueDetail)
    /**
     * Besides the list, the view receives a starting position and the current story id.
     */
    fun showTocList(tocListWrapper: TocListWrapper, initialPosition: Int, currentStoryId: Int)
    fun showRecentIssuesList(response: IssueListItem)
    fun showSpecialIssuesList(response: IssueListItem)
    fun showRecommendedIssues(response: IssueListItem)
    fun showMagazineSubscriptionWarningDialog(title: String, message: String, onButtonClickAction: () -> Unit)
    fun showMagazineSubscriptionOptions(issue: IssueDetail, productItem: SubscriptionState, sourceScreen: String)
    fun showFreePurchaseDialog(issue: IssueDetail)
    fun openReadLatestIssueDialog(issue: IssueDetail)
    /**
     * Takes no arguments, unlike IssueDetailView.getIssueDetail.
     */
    fun getIssueDetail()
    fun launchGoogleBillingFlow(flowParams: BillingFlowParams)
    fun confirmMagazineCheckout()
    fun showPromoBox(contentText: String)
    fun render(issueStatus: IssueStatus)
    fun hideRecommendationsListGhostModeView()
    fun hideTocListGhostModeView()
    fun hideIssuesListGhostModeView()
    /**
     * Both values may be null, so callers must handle their absence.
     */
    fun getSourceScreen(): String?
    fun getSignInTitle(): String?
    fun isRecreatingView(): Boolean
}
