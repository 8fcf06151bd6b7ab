package com.calnovo.sdk.presentation.download.event

/**
 * Posted on the EventBus by the reader's downloads: how much of the issue is on the device, 0-100.
 */
data class DownloadProgressEvent(val issueId: Int, val issuePercent: Int)
