package app.model

/**
 * Download state of an issue as the library shows it (the reader SDK keeps its own
 * com.calnovo.sdk.domain.model.DownloadStatus).
 */
enum class DownloadStatus {
    InProgress,
    RequestedByUser,
    Downloaded,
    Error,
    NotDownloaded,
    JustDownloaded,
    MetadataError,
    Paused
}
