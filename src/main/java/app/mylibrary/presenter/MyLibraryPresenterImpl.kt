package app.mylibrary.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.ArchiveItem
import app.interactor.ArchiveSyncRepository
import app.interactor.CalnovoSdkInteractor
import app.interactor.IssuesDataSource
import app.presenter.BasePresenter
import app.repository.database.NewsstandsDatabaseRepository
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryListView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter
import kotlinx.coroutines.flow.toList

/**
 * Shows the user's library: first the issues stored on the device, then those the backend holds.
 * Issues open in the reader, which downloads them when needed.
 */
class MyLibraryPresenterImpl(
    private val view: MyLibraryListView,
    private val fetchIssuesInteractor: IssuesDataSource,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val archiveSyncRepository: ArchiveSyncRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), MyLibraryPresenter {

    override fun loadLibrary() {
        view.showLoading(true)
        runTask(
            { fetchIssuesInteractor.fetchIssues().toList() },
            onSuccess = { emissions ->
                view.hideLoading()
                // The last emission is the library as the backend holds it.
                val issues = emissions.lastOrNull().orEmpty()
                if (issues.isEmpty()) {
                    view.showEmptyView()
                } else {
                    view.hideEmptyView()
                }
                view.showIssues(issues)
            },
            onError = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun openIssue(issue: GroupedIssueView) {
        if (issue.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(issue)
            return
        }
        openReader(issue.issueId, issue.publicationId, null, null)
    }

    override fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?) {
        runTask(
            {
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
        view.onDownloadRequested(issue.issueId)
        runTask(
            { calnovoSdkInteractor.downloadIssue(issue.issueId) },
            onError = { view.showDownloadUnexpectedError(it, issue) },
            dispatchers = coroutineDispatchers
        )
    }

    override fun deleteIssue(issue: GroupedIssueView) {
        runTask(
            { calnovoSdkInteractor.deleteIssue(issue.issueId, false) },
            onSuccess = { view.onDeletionDone(issue.issueId, issue.publicationName, issue.name) },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Takes the issue out of the library list on this device.
     */
    override fun removeIssue(issue: GroupedIssueView) {
        runTask(
            {
                newsstandsDatabaseRepository.removeLibraryIssue(issue.publicationId, issue.issueId).toBlocking().first()
            },
            onSuccess = { loadLibrary() },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun archiveIssue(issue: GroupedIssueView, archive: Boolean) {
        runTask(
            { archiveSyncRepository.updateArchiveState(listOf(ArchiveItem(issue.publicationId, issue.issueId, archive))) },
            onSuccess = { view.onArchiveDone(listOf(issue), archive) },
            onError = { view.onUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }
}
