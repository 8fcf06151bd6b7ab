/*
 * Declares what a table-of-contents screen must render: the entry list, progress indicators, and
 * forbidden-download, network and unexpected errors.
 */
package app.issue.toc

import app.resources.domain.model.TocListWrapper
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface TocView : BaseView {
	fun showTocList(tocList: TocListWrapper)
	fun showProgressLoading()
	fun hideProgressLoading()
	fun hideLoading()
	fun showForbiddenDownloadError(issueId: Int, storyId: Int)
	fun onNetworkError()
	fun onUnexpectedError()
}
