package app.interactor

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

/**
 * A bookmark (story or PDF page) with the library issue it belongs to; the issue is null when the
 * library does not hold it.
 */
data class BookmarkIssuePair<T>(
    val storyBookmark: T,
    val libraryIssueTable: LibraryIssueTable?
)
