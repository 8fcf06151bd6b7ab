package com.calnovo.sdk.presentation.download.view.model

/**
 * Hears how the reader's downloads go. progress is the issue's share on the device, 0-100; file is
 * the one just written. Each method does nothing unless a listener overrides it.
 */
interface DownloaderListener {
    fun onIssueStarted(issueId: Int, cydenexId: Int) {}
    fun onProgressChanged(issueId: Int, cydenexId: Int, progress: Float, file: String) {}
    fun onPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int) {}
    fun onStoryCompleted(issueId: Int, cydenexId: Int, pageId: Int, storyId: Int) {}
    fun onAllPdfPagesCompleted(issueId: Int, cydenexId: Int) {}
    fun onAllStoriesCompleted(issueId: Int, cydenexId: Int) {}
    fun onIssueCompleted(issueId: Int, cydenexId: Int) {}
    fun onIssueStopped(issueId: Int, cydenexId: Int) {}
    fun onPause(issueId: Int, cydenexId: Int) {}
    fun onError(issueId: Int, cydenexId: Int, exception: Exception) {}
    fun onFinished() {}
}
