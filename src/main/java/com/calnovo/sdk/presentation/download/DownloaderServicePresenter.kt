/*
 * Ties one download run to the engine through the status callback. startDownloads installs this
 * presenter as the callback, and stop removes it. The engine then reports back through the methods
 * below. Issue-level events update the issue's notification, post a bus event and notify the
 * listeners, in that order. A completed story posts a bus event and notifies the listeners, while
 * page and all-pages or all-stories milestones reach only the listeners. The service ends through
 * the view either at once, when nothing is pending, or in onFinished.
 */
package com.calnovo.sdk.presentation.download

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

/**
 * Runs the download engine for the service and tells how it goes: to the listeners, as events on
 * the bus and in each issue's notification.
 */
class DownloaderServicePresenter(
    private val view: DownloaderServiceContract.View,
    private val downloaderInteractor: DownloaderInteractor,
    private val downloaderListenerInteractor: DownloaderListenerInteractor,
    private val downloadEventsInteractor: DownloadEventsInteractor,
    private val notificationRepository: NotificationRepository,
    private val calnovoProPreferences: CalnovoProPreferences
) : DownloaderServiceContract.UserActionsListener, DownloaderStatusCallback {

    override fun startDownloads() {
        // The callback is set before the pending count is read, so it is in place before any
        // download starts.
        downloaderInteractor.setStatusCallback(this)
        // With nothing queued the service stops right away; otherwise it stays up until onFinished
        // stops it.
        if (downloaderInteractor.getPendingDownloadsCount() == 0) {
            view.stopService()
        } else {
            downloaderInteractor.startDownloads()
        }
    }

    override fun stop() {
        downloaderInteractor.setStatusCallback(null)
        downloaderInteractor.stopCurrentDownload()
    }

    /**
     * The notification title is the issue's name, or an empty string when the engine has no data
     * for the issue or the name is null.
     */
    private fun title(issueId: Int): String = downloaderInteractor.getIssueData(issueId)?.issueName.orEmpty()

    override fun onIssueStarted(issueId: Int, cydenexId: Int) {
        notificationRepository.showProgress(issueId, title(issueId), 0)
        downloadEventsInteractor.postIssueStarted(issueId)
        downloaderListenerInteractor.notifyOnIssueStarted(issueId, cydenexId)
    }

    override fun onProgressChanged(issueId: Int, cydenexId: Int, progress: Float, file: String) {
        // toInt truncates toward zero, so a progress of 99.9 shows as 99 in the notification and
        // the event, while the listeners still get the exact Float.
        notificationRepository.showProgress(issueId, title(issueId), progress.toInt())
        downloadEventsInteractor.postProgress(issueId, progress.toInt())
        downloaderListenerInteractor.notifyOnProgressChanged(issueId, cydenexId, progress, file)
    }

    override fun onPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int) =
        downloaderListenerInteractor.notifyOnPdfPageCompleted(issueId, cydenexId, page)

    override fun onStoryCompleted(issueId: Int, cydenexId: Int, pageId: Int, storyId: Int) {
        // The story event needs the publication id, so it is posted only when issue data is found;
        // the listeners are told either way.
        downloaderInteractor.getIssueData(issueId)?.let {
            downloadEventsInteractor.postStoryAvailable(it.publicationId, issueId, storyId)
        }
        downloaderListenerInteractor.notifyOnStoryCompleted(issueId, cydenexId, pageId, storyId)
    }

    override fun onAllPdfPagesCompleted(issueId: Int, cydenexId: Int) =
        downloaderListenerInteractor.notifyOnAllPagesCompleted(issueId, cydenexId)

    override fun onAllStoriesCompleted(issueId: Int, cydenexId: Int) =
        downloaderListenerInteractor.notifyOnAllStoriesCompleted(issueId, cydenexId)

    override fun onIssueCompleted(issueId: Int, cydenexId: Int) {
        notificationRepository.showCompleted(issueId, title(issueId))
        downloadEventsInteractor.postIssueCompleted(issueId)
        downloaderListenerInteractor.notifyOnIssueCompleted(issueId, cydenexId)
    }

    override fun onIssueStopped(issueId: Int, cydenexId: Int) {
        // A stopped issue has its notification removed rather than updated.
        notificationRepository.cancel(issueId)
        downloadEventsInteractor.postIssueStopped(issueId)
        downloaderListenerInteractor.notifyOnIssueStopped(issueId, cydenexId)
    }

    override fun onPause(issueId: Int, cydenexId: Int) {
        // The flag is true only while on mobile data with mobile downloads not allowed. When not
        // on mobile data, or when mobile downloads are allowed, it is false.
        notificationRepository.showPaused(issueId, title(issueId),
            calnovoProPreferences.isOnMobileData && !calnovoProPreferences.isDownloadAllowedOverMobileData)
        downloadEventsInteractor.postIssuePaused(issueId)
        downloaderListenerInteractor.notifyOnPause(issueId, cydenexId)
    }

    override fun onError(issueId: Int, cydenexId: Int, exception: Exception) {
        notificationRepository.showError(issueId, title(issueId))
        downloadEventsInteractor.postIssueError(issueId)
        downloaderListenerInteractor.notifyOnError(issueId, cydenexId, exception)
    }

    override fun onFinished() {
        // Listeners hear of the end before the service is asked to stop itself.
        downloaderListenerInteractor.notifyOnFinished()
        view.stopService()
    }
}
