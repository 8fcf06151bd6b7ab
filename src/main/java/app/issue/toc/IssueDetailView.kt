package app.issue.toc

import app.interactor.purchase.status.issue.SingleIssueState
import app.interactor.purchase.status.subscription.SubscriptionState
import app.presenter.CancellableTasks
import app.subscription.IssueDetail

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
     * Only issueId is required. publicationId and sourceScreen default to null.
     */
    fun getIssueDetail(issueId: Int, publicationId: Int? = null, sourceScreen: String? = null)
}
