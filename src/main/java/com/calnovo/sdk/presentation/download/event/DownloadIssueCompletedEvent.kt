package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: The issue is on the device and can be read.
 */
data class DownloadIssueCompletedEvent(val issueId: Int)
