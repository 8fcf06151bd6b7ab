package com.calnovo.sdk

import android.content.Intent

/**
 * The reader's download engine: the screens its download notifications open, and whether it runs.
 */
class CalnovoProEngine internal constructor() {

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

    internal fun start() {
        isStarted = true
    }
}
