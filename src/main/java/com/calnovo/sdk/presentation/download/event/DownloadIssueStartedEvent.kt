package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: A download of the issue started.
 */
data class DownloadIssueStartedEvent(val issueId: Int)
