package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: The download of the issue stopped before it completed.
 */
data class DownloadIssueStoppedEvent(val issueId: Int)
