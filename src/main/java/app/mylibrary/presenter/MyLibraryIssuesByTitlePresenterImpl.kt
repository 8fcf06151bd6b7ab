/*
 * Drives one publication's library issues, acting on the EntitlementItem list handed in by
 * refreshIssues. Taps and single or bulk actions look up rows in that list and start work through
 * runTask against the reader SDK, aycrCommonInteractor, the archive sync or the local database. On
 * success they change the row's GroupedIssueView in place and tell the view which position
 * changed. Expired checkouts are stopped before any work starts; until refreshIssues runs, the
 * list is empty and lookups find nothing.
 */
package app.mylibrary.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.ArchiveItem
import app.interactor.ArchiveSyncRepository
import app.interactor.AycrCommonInteractor
import app.interactor.CalnovoSdkInteractor
import app.library.EntitlementItem
import app.library.LibraryActionMode
import app.model.DownloadStatus
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.repository.database.NewsstandsDatabaseRepository
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesByTitlePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssueChange
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * The issues of one publication in the user's library. Issues open, download and delete through
 * the reader SDK; archiving goes through the archive sync, and removing a checkout takes the issue
 * out of the library on this device. The list the screen shows is kept here in the same order, so
 * a position here is a position in the screen's list.
 */
class MyLibraryIssuesByTitlePresenterImpl(
    private val view: MyLibraryIssuesView,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val archiveSyncRepository: ArchiveSyncRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val aycrCommonInteractor: AycrCommonInteractor
) : BasePresenter(), MyLibraryIssuesByTitlePresenter {

    /**
     * Holds the same rows in the same order as the screen, so an index found here is used as the
     * row position in view.updateIssueItem.
     */
    private var items: MutableList<EntitlementItem> = mutableListOf()

    override fun refreshIssues(items: List<EntitlementItem>) {
        // The screen's own list, so rows removed here stay removed when the screen shows it again.
        this.items = items as? MutableList<EntitlementItem> ?: items.toMutableList()
        // Only the empty case is reported to the view; a non-empty list is simply kept.
        if (items.isEmpty()) {
            view.showEmptyView()
        }
    }

    /**
     * Each action is offered when it applies to at least one selected issue.
     */
    override fun onIssuesSelected(selectedIds: List<Int>, selectedCount: Int) {
        // Rows of a whole title have no issueView and are skipped; e.g. one downloaded archived
        // issue plus one not-downloaded, unarchived issue that is not an expired checkout shows
        // all four buttons.
        val selected = issuesWithIds(selectedIds)
        view.updateMultiselectButtons(
            showDelete = selected.any { it.downloadStatus == DownloadStatus.Downloaded },
            showArchive = selected.any { !it.isArchived },
            showUnArchive = selected.any { it.isArchived },
            showDownload = selected.any { it.isDownloadable() }
        )
    }

    override fun onClickIssue(myLibraryIssueView: GroupedIssueView) {
        // An expired checkout never reaches the SDK; the view shows its message and nothing is
        // opened.
        if (myLibraryIssueView.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(myLibraryIssueView)
            return
        }
        // Checkouts open through aycrCommonInteractor, other issues through the reader SDK; a
        // failure goes through the same handling as a failed download.
        runTask(
            block = {
                if (newsstandsDatabaseRepository.isCheckout(myLibraryIssueView)) aycrCommonInteractor.openAycrIssue(myLibraryIssueView.issueId, 0)
                else calnovoSdkInteractor.openReader(myLibraryIssueView.issueId, 0)
            },
            onError = { onDownloadError(it, myLibraryIssueView) },
            dispatchers = coroutineDispatchers
        )
    }

    override fun downloadIssueItem(myLibraryIssueView: GroupedIssueView) {
        // Same expired-checkout guard as a tap; downloadIssue has none, so bulk download relies on
        // isDownloadable leaving expired checkouts out.
        if (myLibraryIssueView.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(myLibraryIssueView)
            return
        }
        downloadIssue(myLibraryIssueView)
    }

    override fun downloadIssue(myLibraryIssueView: GroupedIssueView) {
        // The row switches to RequestedByUser before the task starts, so it shows the request at
        // once and isDownloadable stops offering it while the request runs.
        myLibraryIssueView.downloadStatus = DownloadStatus.RequestedByUser
        view.onDownloadRequested(myLibraryIssueView.issueId)
        runTask(
            block = { aycrCommonInteractor.downloadIssue(myLibraryIssueView.issueId, newsstandsDatabaseRepository.isCheckout(myLibraryIssueView)) },
            onError = { onDownloadError(it, myLibraryIssueView) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * A failed download shows its error on the row; the screen puts the row back to not
     * downloaded after a delay (launchHideErrorDelay -> setNotDownloaded).
     */
    private fun onDownloadError(throwable: Throwable, issue: GroupedIssueView) {
        // Two errors reset the row at once with their own message; every other error marks the row
        // Error, redraws it and schedules the view's reset.
        when (throwable) {
            is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                setNotDownloaded(issue.publicationId, issue.issueId)
                view.showForbiddenDownloadByUserPreferencesError(issue.publicationId, issue.issueId)
            }
            is CalnovoErrorType.CheckoutExpiredException -> {
                setNotDownloaded(issue.publicationId, issue.issueId)
                view.showUserOfflineForReadingACheckoutError()
            }
            else -> {
                issue.downloadStatus = DownloadStatus.Error
                notifyUpdated(issue.issueId)
                if (throwable is CalnovoErrorType.NetworkError) {
                    view.showDownloadNetworkError(throwable, issue)
                } else {
                    view.showDownloadUnexpectedError(throwable, issue)
                }
                view.launchHideErrorDelay(issue.publicationId, issue.issueId)
            }
        }
    }

    override fun setNotDownloaded(publicationId: Int, issueId: Int) {
        // Matches both publication and issue id; when no row matches, nothing changes and the view
        // is not told.
        items.firstOrNull { it.issueView?.publicationId == publicationId && it.issueView?.issueId == issueId }
            ?.issueView?.let {
                it.downloadStatus = DownloadStatus.NotDownloaded
                it.progress = 0
                notifyUpdated(issueId)
            }
    }

    override fun updateSize(issueId: Int, publicationId: Int) {
        runTask(
            block = { calnovoSdkInteractor.getIssueFileSize(issueId) },
            onSuccess = { size -> view.updateIssueSize(issueId, size) },
            dispatchers = coroutineDispatchers
        )
    }

    override fun checkForIssueBookmarksWhenDeleteClicked(myLibraryIssueView: GroupedIssueView) {
        // Both bookmark kinds are checked so the matching delete dialog opens; a lookup failure
        // shows the generic error and no dialog.
        runTask(
            block = { hasBookmarks(listOf(myLibraryIssueView.issueId)) },
            onSuccess = { hasBookmarks ->
                if (hasBookmarks) {
                    view.showDeleteIssueWithBookmarksDialog(myLibraryIssueView)
                } else {
                    view.showDeleteIssueDialog(myLibraryIssueView)
                }
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun deleteIssue(myLibraryIssueView: GroupedIssueView, deleteBookmarks: Boolean) {
        // The SDK's second argument is the negation of the user's choice: deleteBookmarks true
        // sends false. The row stays in the list and is only reset by markDeleted.
        runTask(
            block = { calnovoSdkInteractor.deleteIssue(myLibraryIssueView.issueId, !deleteBookmarks) },
            onSuccess = {
                markDeleted(myLibraryIssueView)
                view.showSingleDeletionSucceed(myLibraryIssueView.publicationName, myLibraryIssueView.name)
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun deleteIssues(issues: List<GroupedIssueView>, deleteBookmarks: Boolean) {
        // Nothing selected means no SDK call and no message.
        if (issues.isEmpty()) {
            return
        }
        val issueIds = issues.map { it.issueId }
        // All issues go to the SDK in one call; on success a single issue gets a message naming
        // it, and more get a count, e.g. 3.
        runTask(
            block = { calnovoSdkInteractor.deleteIssues(issueIds, !deleteBookmarks) },
            onSuccess = {
                issues.forEach { markDeleted(it) }
                if (issues.size == 1) {
                    view.showSingleDeletionSucceed(issues[0].publicationName, issues[0].name)
                } else {
                    view.showMultipleDeletionSucceed(issues.size)
                }
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The row is kept and goes back to NotDownloaded with zero progress; the view gets the issue's
     * id and names to report the deletion.
     */
    private fun markDeleted(issue: GroupedIssueView) {
        issue.downloadStatus = DownloadStatus.NotDownloaded
        issue.progress = 0
        view.onDeletionDone(issue.issueId, issue.publicationName, issue.name)
    }

    /**
     * Takes the checked-out issue out of the library on this device, and its files with it.
     */
    override fun uncheckout(myLibraryIssueView: GroupedIssueView) {
        // The database entry goes first, blocking on the Observable's first value, and the files
        // are deleted only after it; if the database step throws, the files stay and the error
        // message shows.
        runTask(
            block = {
                newsstandsDatabaseRepository.removeLibraryIssue(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                    .toBlocking().first()
                calnovoSdkInteractor.deleteIssue(myLibraryIssueView.issueId, false)
            },
            onSuccess = {
                view.onUncheckoutDone(myLibraryIssueView.issueId, myLibraryIssueView.publicationName, myLibraryIssueView.name)
                items.removeAll { it.issueView?.issueId == myLibraryIssueView.issueId }
            },
            onError = { view.showUncheckoutUnexpectedErrorMessage() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The issues leave this list when they move out of the part of the library it shows (archived
     * from the issues or downloads, unarchived from the archive).
     */
    override fun changeArchivedStateIssueItems(issues: List<GroupedIssueView>, isArchiving: Boolean) {
        // An empty list sends nothing to the archive sync, and the view hears nothing, not even
        // onArchiveDone.
        if (issues.isEmpty()) {
            return
        }
        runTask(
            block = {
                archiveSyncRepository.updateArchiveState(issues.map { ArchiveItem(it.publicationId, it.issueId, isArchiving) })
            },
            onSuccess = {
                val leavesList = if (view.getLibraryActionMode() == LibraryActionMode.Archived) !isArchiving else isArchiving
                if (leavesList) {
                    // In the Archived view, unarchiving (isArchiving false) makes leavesList true;
                    // in any other mode archiving does. The position is looked up again for each
                    // issue, so earlier removals do not shift later ones.
                    issues.forEach { issue ->
                        val position = items.indexOfFirst { it.issueView?.issueId == issue.issueId }
                        if (position >= 0) {
                            // The screen's rows are this list until a change copies them, so it drops the row first.
                            view.updateIssueItem(position, IssueChange.Change.Removed)
                            items.removeAt(position)
                        }
                    }
                }
                view.onArchiveDone(issues, isArchiving)
            },
            onError = { view.showArchiveUnexpectedErrorMessage() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun renewSubscription(myLibraryIssueView: GroupedIssueView, sourceScreen: String) {
        navigator.navigateToIssueDetail(myLibraryIssueView.issueId, myLibraryIssueView.publicationId, sourceScreen)
    }

    override fun onLoadingCancelled() {
        cancelTasks()
    }

    override fun onLoadingIssueCancelled(myLibraryIssueView: GroupedIssueView) {
        // The row resets only after the SDK confirms the cancel; a failed cancel leaves the row as
        // it was and shows the generic error.
        runTask(
            block = { calnovoSdkInteractor.cancelDownload(myLibraryIssueView.issueId) },
            onSuccess = { setNotDownloaded(myLibraryIssueView.publicationId, myLibraryIssueView.issueId) },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Only downloaded issues can be deleted from the device.
     */
    override fun bulkDeletionIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>) {
        // E.g. selecting three issues of which one is downloaded opens the dialog for that one;
        // with none downloaded, edit mode ends and no dialog opens.
        val toDelete = issuesWithIds(selectedIds).filter { it.downloadStatus == DownloadStatus.Downloaded }
        if (toDelete.isEmpty()) {
            view.finishEditActionMode()
            return
        }
        runTask(
            block = { hasBookmarks(toDelete.map { it.issueId }) },
            onSuccess = { hasBookmarks ->
                if (hasBookmarks) {
                    view.showBulkDeleteWithBookmarksDialog(toDelete)
                } else {
                    view.showBulkDeleteDialog(toDelete)
                }
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun bulkArchivingIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>, isArchiving: Boolean) {
        // Only issues whose archive state would change are sent; e.g. archiving three where one is
        // already archived sends two, and if none would change, the call stops at its empty check.
        changeArchivedStateIssueItems(issuesWithIds(selectedIds).filter { it.isArchived != isArchiving }, isArchiving)
    }

    override fun bulkDownloadIssues(libraryActionMode: LibraryActionMode, selectedIds: List<Int>) {
        val toDownload = issuesWithIds(selectedIds).filter { it.isDownloadable() }
        // Unlike bulk deletion, an empty result leaves edit mode open and shows nothing.
        if (toDownload.isEmpty()) {
            return
        }
        view.showBulkDownloadStart(toDownload.size)
        toDownload.forEach { downloadIssue(it) }
    }

    /**
     * Rows without an issueView are skipped; the result follows the list's order, not selectedIds,
     * and a repeated id still yields each issue once.
     */
    private fun issuesWithIds(issueIds: List<Int>): List<GroupedIssueView> =
        items.mapNotNull { it.issueView }.filter { it.issueId in issueIds }

    /**
     * Issues in progress, requested or downloaded are left out, so a running request is not
     * offered again; Error counts, so a failed download can be retried.
     */
    private fun GroupedIssueView.isDownloadable(): Boolean =
        !isAnExpiredCheckout && (downloadStatus == DownloadStatus.NotDownloaded || downloadStatus == DownloadStatus.Error)

    private fun notifyUpdated(issueId: Int) {
        val position = items.indexOfFirst { it.issueView?.issueId == issueId }
        if (position >= 0) {
            view.updateIssueItem(position, IssueChange.Change.Updated)
        }
    }

    /**
     * PDF bookmarks are checked first; story bookmarks are fetched only when no PDF bookmark
     * matches, because || stops at the first true.
     */
    private suspend fun hasBookmarks(issueIds: List<Int>): Boolean =
        calnovoSdkInteractor.getPdfBookmarks().any { it.issueId in issueIds } ||
            calnovoSdkInteractor.getStoryBookmarks().any { it.issueId in issueIds }
}

/** A checkout (read through a subscription) opens offline only within 30 days of the last library request. */
internal fun NewsstandsDatabaseRepository.isCheckout(issue: GroupedIssueView): Boolean =
    (getLibraryIssueBy(issue.publicationId, issue.issueId)?.checkoutId ?: 0) != 0
