/*
 * Base view for an issue list, with a full-list call and an append-at-offset call, plus refresh,
 * pagination and error states.
 */
package app.issue.toc

import app.subscription.IssueView
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface IssueListView : BaseView {
    fun showData(items: List<IssueView>)
    fun addData(items: List<IssueView>, offset: Int)
    fun onUnexpectedError()
    fun onNetworkError()
    fun hideLoading()
    fun showPaginationLoading()
    fun showRefreshLoading()
}
