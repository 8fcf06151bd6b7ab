package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: The download of the issue waits for a network it may use.
 */
data class DownloadIssuePausedEvent(val issueId: Int)
