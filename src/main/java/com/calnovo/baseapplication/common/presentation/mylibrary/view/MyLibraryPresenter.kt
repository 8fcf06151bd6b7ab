/*
 * Declares what the library tab asks its presenter to do: load the library, open an issue or the
 * reader, and download, cancel, delete, remove or archive one issue. LibraryFragment calls
 * cancelTasks on it in onDestroy.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.presenter.CancellableTasks
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * The library tab's presenter.
 */
interface MyLibraryPresenter : CancellableTasks {
    fun loadLibrary()
    fun openIssue(issue: GroupedIssueView)
    fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?)
    fun downloadIssue(issue: GroupedIssueView)
    fun cancelDownload(issue: GroupedIssueView)
    fun deleteIssue(issue: GroupedIssueView, keepBookmarks: Boolean)
    fun removeIssue(issue: GroupedIssueView)
    fun archiveIssue(issue: GroupedIssueView, archive: Boolean)
}
