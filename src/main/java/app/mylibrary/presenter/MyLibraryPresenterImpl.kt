/*
 * Drives the library screen and the actions taken on its issues. Each action runs as a runTask
 * call from BasePresenter, which gets a task, optional onSuccess and onError callbacks, and the
 * coroutine dispatchers. Loading collects the issues flow, adds the hidden and revoked issues, and
 * hands each resulting list to the view on the main dispatcher. Opening and downloading ask the
 * database repository whether the issue is a checkout to choose the interactor. The
 * GroupedIssueView objects passed in are changed in place (downloadStatus, progress), so the view
 * reads the new state from the same instances it holds.
 */
package app.mylibrary.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.ArchiveItem
import app.interactor.ArchiveSyncRepository
import app.interactor.AycrCommonInteractor
import app.interactor.CalnovoSdkInteractor
import app.interactor.IssuesDataSource
import app.presenter.BasePresenter
import app.repository.database.NewsstandsDatabaseRepository
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryListView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter
import app.errors.isNetworkError
import app.model.DownloadStatus
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.interactor.LibraryInteractor
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueTables
import kotlinx.coroutines.withContext

/**
 * Shows the user's library: first the issues stored on the device, then those the backend holds,
 * each with the archived issues and the expired checkouts. Issues open in the reader, which downloads them when needed.
 */
class MyLibraryPresenterImpl(
    private val view: MyLibraryListView,
    private val fetchIssuesInteractor: IssuesDataSource,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val archiveSyncRepository: ArchiveSyncRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val libraryInteractor: LibraryInteractor,
    private val aycrCommonInteractor: AycrCommonInteractor
) : BasePresenter(), MyLibraryPresenter {

    /**
     * Each emission is shown as it comes, so offline the stored library stays with the error.
     */
    override fun loadLibrary() {
        // The spinner goes up before the task starts, and both onSuccess and onError take it down
        // again.
        view.showLoading(true)
        runTask(
            {
                // collect suspends until the flow ends, so onSuccess runs only after the last
                // emission. Each emission reads the hidden and revoked issues again, blocking for
                // the first value of each, and appends them after the emitted ones. For example, 3
                // emitted, 1 hidden and 2 revoked give a 6-item list in that order.
                fetchIssuesInteractor.fetchIssues().collect { active ->
                    val issues = active + mapLibraryIssueTables(libraryInteractor.getHiddenIssues().toBlocking().first() +
                        libraryInteractor.getRevokedIssues().toBlocking().first())
                    // Moves to the main dispatcher so that the view calls happen there, whatever
                    // dispatcher the collection runs on.
                    withContext(coroutineDispatchers.getMainDispatcher()) { showIssues(issues) }
                }
            },
            onSuccess = { view.hideLoading() },
            onError = {
                view.hideLoading()
                if (it.isNetworkError()) view.showLibraryNetworkError() else view.onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Sets the empty view state first and then passes the list, even an empty one, so the view
     * always receives the latest list.
     */
    private fun showIssues(issues: List<GroupedIssueView>) {
        if (issues.isEmpty()) {
            view.showEmptyView()
        } else {
            view.hideEmptyView()
        }
        view.showIssues(issues)
    }

    override fun openIssue(issue: GroupedIssueView) {
        // Expired checkouts never reach a reader: the message is shown and no task is started.
        if (issue.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(issue)
            return
        }
        runTask(
            {
                // The checkout query runs inside the task. Checkouts open through the AYCR
                // interactor and other issues through the SDK reader, both at page 0.
                if (newsstandsDatabaseRepository.isCheckout(issue)) aycrCommonInteractor.openAycrIssue(issue.issueId, 0)
                else calnovoSdkInteractor.openReader(issue.issueId, 0)
            },
            onError = {
                if (it is CalnovoErrorType.CheckoutExpiredException) view.showUserOfflineForReadingACheckoutError()
                else view.onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?) {
        runTask(
            {
                // articleId takes precedence over pageIndex. For example, article 12 with no page
                // gives openStoryById(issueId, 12, 0), page 5 with no article gives
                // openReader(issueId, 5), and neither gives page 0.
                when {
                    articleId != null -> calnovoSdkInteractor.openStoryById(issueId, articleId, pageIndex ?: 0)
                    pageIndex != null -> calnovoSdkInteractor.openReader(issueId, pageIndex)
                    else -> calnovoSdkInteractor.openReader(issueId, 0)
                }
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun downloadIssue(issue: GroupedIssueView) {
        // The status and the view update come before the task so that the row reacts at once.
        // onError puts the status back to NotDownloaded before it reports the error.
        issue.downloadStatus = DownloadStatus.RequestedByUser
        view.onDownloadRequested(issue.issueId)
        runTask(
            { aycrCommonInteractor.downloadIssue(issue.issueId, newsstandsDatabaseRepository.isCheckout(issue)) },
            onError = {
                issue.downloadStatus = DownloadStatus.NotDownloaded
                when {
                    // The order matters: the two specific exception types are checked before the
                    // general network test, and anything else gets the unexpected-error message.
                    it is CalnovoErrorType.CheckoutExpiredException -> view.showUserOfflineForReadingACheckoutError()
                    it is CalnovoErrorType.MobileDataDownloadNotAllowed -> view.showForbiddenDownloadError(issue)
                    it.isNetworkError() -> view.showDownloadNetworkError(it, issue)
                    else -> view.showDownloadUnexpectedError(it, issue)
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The issue's download stops and what it left goes from the device.
     */
    override fun cancelDownload(issue: GroupedIssueView) {
        // The status and progress are reset only after a successful cancel. onDownloadRequested is
        // then called with the same id so that the row redraws.
        runTask(
            { calnovoSdkInteractor.cancelDownload(issue.issueId) },
            onSuccess = {
                issue.downloadStatus = DownloadStatus.NotDownloaded
                issue.progress = 0
                view.onDownloadRequested(issue.issueId)
            },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun deleteIssue(issue: GroupedIssueView, keepBookmarks: Boolean) {
        // keepBookmarks is passed through unchanged. The view gets the id and both names for its
        // confirmation.
        runTask(
            { calnovoSdkInteractor.deleteIssue(issue.issueId, keepBookmarks) },
            onSuccess = { view.onDeletionDone(issue.issueId, issue.publicationName, issue.name) },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Takes the issue out of the library list on this device, and its files with it.
     */
    override fun removeIssue(issue: GroupedIssueView) {
        runTask(
            {
                // The database row goes first, blocking for its first emission. If that step
                // throws, the file deletion is skipped and onError runs. The files are then
                // deleted without keeping bookmarks, and onSuccess reloads the whole library.
                newsstandsDatabaseRepository.removeLibraryIssue(issue.publicationId, issue.issueId).toBlocking().first()
                calnovoSdkInteractor.deleteIssue(issue.issueId, false)
            },
            onSuccess = { loadLibrary() },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun archiveIssue(issue: GroupedIssueView, archive: Boolean) {
        // The single issue is wrapped in a one-item list both for the repository and for the view
        // callback, along with the archive flag.
        runTask(
            { archiveSyncRepository.updateArchiveState(listOf(ArchiveItem(issue.publicationId, issue.issueId, archive))) },
            onSuccess = { view.onArchiveDone(listOf(issue), archive) },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }
}
