package app.mylibrary.model

import app.model.DownloadStatus

/**
 * The library filters the user chose: the order, the download state and the archive state.
 */
data class LibraryFilters(
    val sorting: LibrarySortType,
    val downloadStatus: DownloadStatus,
    val archiveFilter: ArchiveFilter
)
