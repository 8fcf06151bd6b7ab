package com.calnovo.sdk

import android.content.Intent
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * The reader's download engine: the screens its download notifications open, whether it runs,
 * and the calls that steer the downloads.
 */
class CalnovoProEngine internal constructor(private val sdk: CalnovoPro) {

    var downloadCompletedIntent: Intent? = null
        private set
    var downloadErrorIntent: Intent? = null
        private set
    var downloadProgressIntent: Intent? = null
        private set
    var downloadPausedMobileDataIntent: Intent? = null
        private set
    var downloadPausedNoInternetIntent: Intent? = null
        private set

    var isStarted: Boolean = false
        private set

    fun setDownloadCompletedPendingIntent(intent: Intent) {
        downloadCompletedIntent = intent
    }

    fun setDownloadErrorPendingIntent(intent: Intent) {
        downloadErrorIntent = intent
    }

    fun setDownloadProgressPendingIntent(intent: Intent) {
        downloadProgressIntent = intent
    }

    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) {
        downloadPausedMobileDataIntent = intent
    }

    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) {
        downloadPausedNoInternetIntent = intent
    }

    /**
     * Starts the download service when issues wait in the queue, such as downloads a previous run
     * left unfinished.
     */
    internal fun start() {
        isStarted = true
        sdk.graph.downloadServiceInteractor().startDownloadService()
    }

    /**
     * Stops the issue's download and removes what of it is on the device.
     */
    fun cancelDownload(issueId: Int) = sdk.graph.downloadServiceInteractor().cancelDownload(issueId)

    /**
     * The issue read in PDF mode downloads first, from this page (from 0).
     */
    fun prioritizePdfDownload(issueId: Int, publicationId: Int, page: Int) =
        sdk.graph.downloaderInteractor().prioritizePdfDownload(issueId, publicationId, page)

    /**
     * The issue read in text mode downloads first, from the story at this position.
     */
    fun prioritizeHtmlDownload(issueId: Int, publicationId: Int, position: Int) =
        sdk.graph.downloaderInteractor().prioritizeHtmlDownload(issueId, publicationId, position)

    fun addDownloaderListener(listener: DownloaderListener) = sdk.graph.downloaderListenerInteractor().add(listener)

    fun removeDownloaderListener(listener: DownloaderListener) =
        sdk.graph.downloaderListenerInteractor().remove(listener)
}
