/*
 * Declares what the issue presenters call on a library screen that lists issues. It adds to
 * MyLibraryView and LibraryView the per-issue updates (a change at a position, a size, a download
 * start, a returned checkout), the result and error messages for deletion, archive and checkout,
 * and the dialogs, buttons and counters of the bulk (multi-selection) actions.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.LibraryActionMode
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssueChange

/**
 * A library screen listing issues, as the issue presenters see it: per-issue download, deletion,
 * archive and checkout results, and the bulk (multi-selection) actions.
 */
interface MyLibraryIssuesView : MyLibraryView, LibraryView {
    fun getLibraryActionMode(): LibraryActionMode
    /**
     * The change says whether the issue stays in the list and is redrawn (Updated) or leaves the
     * list (Removed).
     */
    fun updateIssueItem(issueSelected: Int, change: IssueChange.Change)
    fun updateIssueSize(issueId: Int, size: Long)
    fun updateMultiselectButtons(showDelete: Boolean?, showArchive: Boolean?, showUnArchive: Boolean?, showDownload: Boolean?)
    fun launchHideErrorDelay(publicationId: Int, issueId: Int)
    fun onDownloadStart(entitlementId: Int)
    fun onUncheckoutDone(entitlementId: Int, publicationName: String, issueTitle: String)
    fun showArchiveUnexpectedErrorMessage()
    fun showUncheckoutUnexpectedErrorMessage()
    fun showSingleDeletionSucceed(publicationName: String, issueTitle: String)
    fun showMultipleDeletionSucceed(counter: Int)
    fun showForbiddenDownloadByUserPreferencesError(titleId: Int, issueId: Int)
    fun showUserOfflineForReadingACheckoutError()
    fun showDeleteIssueWithBookmarksDialog(myLibraryIssue: GroupedIssueView)
    fun showBulkDownloadStart(count: Int)
    fun showBulkDeleteDialog(itemsToDelete: List<GroupedIssueView>)
    fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<GroupedIssueView>)
    fun hideBottomSheet()
}
