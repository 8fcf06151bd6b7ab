/*
 * Declares two view contracts. MyLibraryView holds the callbacks any library list gets: loading
 * and empty states, unexpected errors, results of downloads, deletions and archiving, the deletion
 * dialog, and checkout and download errors. MyLibraryListView adds those of the tab's own list:
 * showing the issues, the library network error, a forbidden download and the offline checkout
 * error.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * A library screen as the library presenters see it.
 */
interface MyLibraryView {
    fun showLoading(progress: Boolean)
    fun hideLoading()
    fun showEmptyView()
    fun hideEmptyView()
    fun onUnexpectedError()
    fun onDownloadRequested(entitlementId: Int)
    fun onDeletionDone(entitlementId: Int, publicationName: String, issueName: String)
    fun onArchiveDone(myLibraryIssueViews: List<GroupedIssueView>, isArchiving: Boolean)
    fun showDeleteIssueDialog(myLibraryIssue: GroupedIssueView)
    fun showCheckoutExpiredMessage(myLibraryIssue: GroupedIssueView)
    fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: GroupedIssueView)
    fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: GroupedIssueView)
}

/**
 * The library tab: the list of the user's issues.
 */
interface MyLibraryListView : MyLibraryView {
    fun showIssues(issues: List<GroupedIssueView>)
    fun showLibraryNetworkError()
    fun showForbiddenDownloadError(myLibraryIssueView: GroupedIssueView)
    fun showUserOfflineForReadingACheckoutError()
}
