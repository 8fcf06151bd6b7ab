/*
 * A presenter contract for one publication's library issues. It covers refreshing, selection,
 * opening, downloads, size updates, deletion with or without bookmarks, archiving, check-out,
 * renewal and the cancelling of loads; task cancellation comes from CancellableTasks.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.EntitlementItem
import app.library.LibraryActionMode
import app.presenter.CancellableTasks
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * What the screen of one publication's library issues asks of its presenter. Bulk actions take
 * the issue ids selected in the list.
 */
interface MyLibraryIssuesByTitlePresenter : CancellableTasks {
    fun refreshIssues(items: List<EntitlementItem>)
    fun onIssuesSelected(selectedIds: List<Int>, selectedCount: Int)
    fun onClickIssue(myLibraryIssueView: GroupedIssueView)
    fun downloadIssueItem(myLibraryIssueView: GroupedIssueView)
    fun downloadIssue(myLibraryIssueView: GroupedIssueView)
    fun setNotDownloaded(publicationId: Int, issueId: Int)
    /**
     * Here issueId comes before publicationId, the reverse of the order in setNotDownloaded.
     */
    fun updateSize(issueId: Int, publicationId: Int)
    fun checkForIssueBookmarksWhenDeleteClicked(myLibraryIssueView: GroupedIssueView)
    fun deleteIssue(myLibraryIssueView: GroupedIssueView, deleteBookmarks: Boolean)
    /**
     * Deletion exists in two forms: this one takes issue views, while bulkDeletionIssues takes
     * selected ids together with the action mode.
     */
    fun deleteIssues(issues: List<GroupedIssueView>, deleteBookmarks: Boolean)
    fun uncheckout(myLibraryIssueView: GroupedIssueView)
    fun changeArchivedStateIssueItems(issues: List<GroupedIssueView>, isArchiving: Boolean)
    fun renewSubscription(myLibraryIssueView: GroupedIssueView, sourceScreen: String)
    fun onLoadingCancelled()
    fun onLoadingIssueCancelled(myLibraryIssueView: GroupedIssueView)
    fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>)
    /**
     * isArchiving tells whether to archive or unarchive, in the same way as
     * changeArchivedStateIssueItems.
     */
    fun bulkArchivingIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>, isArchiving: Boolean)
    fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>)
}
