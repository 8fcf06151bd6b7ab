package app.mylibrary.presenter

import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.library.EntitlementItem
import app.model.DownloadStatus
import app.presenter.BasePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssuesByTitlePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssuesByTitleView

/**
 * Reads the issues the reader holds on the device and marks each row downloaded, downloading
 * (with its progress) or not downloaded. Rows waiting on the user's request, just downloaded or
 * in error keep their state: the download events and the screen's presenter move them on.
 */
class IssuesByTitlePresenterImpl(
    private val view: IssuesByTitleView,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), IssuesByTitlePresenter {

    override fun refreshDownloadStates(items: List<EntitlementItem>) {
        runTask(
            block = { calnovoSdkInteractor.getIssuesInformation() },
            onSuccess = { issuesOnDevice ->
                val byIssueId = issuesOnDevice.associateBy { it.issueId }
                items.mapNotNull { it.issueView }.forEach { issue ->
                    val information = byIssueId[issue.issueId]
                    when {
                        information?.isFullDownloaded == true -> {
                            issue.downloadStatus = DownloadStatus.Downloaded
                            issue.progress = 100
                        }
                        information != null && information.downloadProgress > 0 -> {
                            issue.downloadStatus = DownloadStatus.InProgress
                            issue.progress = information.downloadProgress
                        }
                        issue.downloadStatus == DownloadStatus.Downloaded || issue.downloadStatus == DownloadStatus.InProgress -> {
                            issue.downloadStatus = DownloadStatus.NotDownloaded
                            issue.progress = 0
                        }
                    }
                }
                view.onDownloadStatesRefreshed()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
