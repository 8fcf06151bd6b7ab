package com.calnovo.sdk.domain.model

/**
 * Download state of an issue. The reader stores it by ordinal, so the order must not change.
 */
enum class DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    PAUSED,
    ERROR,
    NOT_ALLOWED
}
