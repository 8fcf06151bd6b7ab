/*
 * Keeps the DownloaderListener objects registered through add and remove. It relays each download
 * report to every one of them, from an issue starting, through page, story and progress updates,
 * to pause, stop, error and the queue finishing.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * Hands what the downloads report on to every listener added.
 */
interface DownloaderListenerInteractor {
    fun notifyOnAllPagesCompleted(issueId: Int, cydenexId: Int)
    fun notifyOnAllStoriesCompleted(issueId: Int, cydenexId: Int)
    fun notifyOnError(issueId: Int, cydenexId: Int, exception: Exception)
    fun notifyOnFinished()
    fun notifyOnIssueCompleted(issueId: Int, cydenexId: Int)
    fun notifyOnIssueStarted(issueId: Int, cydenexId: Int)
    fun notifyOnIssueStopped(issueId: Int, cydenexId: Int)
    fun notifyOnPause(issueId: Int, cydenexId: Int)
    fun notifyOnPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int)
    fun notifyOnProgressChanged(issueId: Int, cydenexId: Int, progress: Float, file: String)
    fun notifyOnStoryCompleted(issueId: Int, cydenexId: Int, pageId: Int, storyId: Int)
    /**
     * Only listeners added here receive the notify calls.
     */
    fun add(downloaderListener: DownloaderListener)
    fun remove(downloaderListener: DownloaderListener)
}
