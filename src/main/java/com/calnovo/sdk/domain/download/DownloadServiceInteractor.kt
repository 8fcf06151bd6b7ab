package com.calnovo.sdk.domain.download

import android.content.Context
import android.content.Intent
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.download.view.service.DownloaderService

/**
 * Runs the download service while issues wait in the queue: starts it, starts it again when the
 * network comes back, and cancels an issue's download with its files.
 */
class DownloadServiceInteractor(
    private val context: Context,
    private val engine: DownloaderEngine,
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val downloadEventsInteractor: DownloadEventsInteractor
) {

    fun startDownloadService() {
        if (databaseRepository.getPriorityDownloadsCount() > 0) {
            context.startService(Intent(context, DownloaderService::class.java))
        }
    }

    /**
     * Reads the network state into the preferences; true when a download may go on now.
     */
    fun updateNetworkState(): Boolean = engine.updateNetworkState()

    /**
     * A lost network pauses the engine by itself; a network it may use again resumes the queue.
     */
    fun onNetworkChanged() {
        if (updateNetworkState()) {
            startDownloadService()
        }
    }

    fun cancelDownload(issueId: Int) {
        engine.cancel(issueId)
        databaseRepository.getIssue(issueId)?.let {
            fileSystemRepository.getStoryDir(it.publicationId, issueId, 0).parentFile?.deleteRecursively()
        }
        databaseRepository.deleteIssue(issueId)
        downloadEventsInteractor.postIssueStopped(issueId)
    }
}
