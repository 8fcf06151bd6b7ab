/*
 * Contract for the issue screen. It renders issue data, TOC, recent, special and recommended
 * lists, and the status, and it toggles ghost-mode placeholders for each section. The same
 * contract drives purchase dialogs, Google Billing with SkuDetails, checkout confirmation, and SDK
 * event subscription.
 */
package app.issue.toc

import app.subscription.SubscriptionState
import app.model.IssueListItem
import app.resources.domain.model.TocListWrapper
import app.subscription.IssueDetailView as IssueDetail
import com.android.billingclient.api.SkuDetails
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

interface IssueScreenView {
    fun showIssueData(issue: IssueDetail)
    /**
     * Besides the list, the view receives the issue and publication ids.
     */
    fun showTocList(issueTocInformationList: TocListWrapper, issueId: Int, publicationId: Int)
    fun showRecentIssuesList(response: IssueListItem)
    fun showSpecialIssuesList(response: IssueListItem)
    fun showRecommendedIssues(response: IssueListItem)
    /**
     * onAccept is nullable, so the warning dialog can be shown with no accept action.
     */
    fun showMagazineSubscriptionWarningDialog(publicationName: String, latestCoverImage: String, onAccept: (() -> Unit)?)
    fun showMagazineSubscriptionOptions(issueDetailView: IssueDetail, subscriptionState: SubscriptionState, campaignCode: String?)
    fun showFreePurchaseDialog(issue: IssueDetail)
    fun openReadLatestIssueDialog(issue: IssueDetail)
    /**
     * Takes no arguments, unlike the getIssueDetail calls in the other issue-detail contracts.
     */
    fun getIssueDetail()
    fun launchGoogleBillingFlow(skuDetails: SkuDetails)
    fun confirmMagazineCheckout()
    fun showPromoBox(promotionText: String)
    fun render(issueStatus: IssueStatus)
    fun hideRecommendationsListGhostModeView()
    fun hideTocListGhostModeView()
    fun hideIssuesListGhostModeView()
    fun getSourceScreen(): String
    /**
     * Nullable here, while PurchaseFlowView returns a non-null sign-in title.
     */
    fun getSignInTitle(): String?
    fun isRecreatingView(): Boolean
    fun showDownloadError(e: Exception)
    fun showRecommendationsListGhostModeView()
    fun hideButtonsGhostMode()
    fun subscribeToSDKEvents()
    fun unsubscribeToSDKEvents()
}
