/*
 * Base view for a single issue's status, with data, error, loading and SDK-unregistration
 * callbacks.
 */
package app.issue.toc

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SingleIssueStatusView : BaseView {
    /**
     * Both ids are nullable here, unlike the subscription view's version.
     */
    fun showForbiddenDownloadError(throwable: Throwable, issueId: Int?, publicationId: Int?)
    fun showSingleIssueData()
    fun showSubscriptionData()
    fun onUnexpectedError()
    fun onNetworkError()
    fun hideLoading()
    fun unRegisterFromSdkEvents()
}
