package app.issue.toc

import app.subscription.SingleIssueState
import app.subscription.SubscriptionState
import app.presenter.CancellableTasks
import app.subscription.IssueDetailView as IssueDetail

/**
 * Interface to handle contracts with Issue Detail actions.
 */
interface IssueDetailView : CancellableTasks {
    /**
     * The callbacks default to null, so callers may ask for the state without handling the result
     * or the failure.
     */
    fun getSingleIssueStatus(
        view: IssueDetail,
        sourceScreen: String? = null,
        onSuccess: ((SingleIssueState) -> Unit)? = null,
        onError: (() -> Unit)? = null
    )

    fun getSubscriptionStatus(
        view: IssueDetail,
        sourceScreen: String? = null,
        onSuccess: ((SubscriptionState) -> Unit)? = null,
        onError: (() -> Unit)? = null
    )

    /**
     * Only publicationId is required; without an issueId the publication's latest issue is shown.
     * campaignCode asks for the campaign's prices.
     */
    fun getIssueDetail(publicationId: Int, issueId: Int? = null, campaignCode: String? = null)
}
