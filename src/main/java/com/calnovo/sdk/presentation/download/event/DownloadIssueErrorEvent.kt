package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: The download of the issue failed.
 */
data class DownloadIssueErrorEvent(val issueId: Int)
