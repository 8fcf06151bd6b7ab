package app.interactor

import app.library.BookmarkGroupView
import app.mylibrary.model.LibraryFilters

/**
 * The bookmarks of the library tab, read from the reader, with the user's filter.
 */
interface MyLibraryBookmarksInteractor {
    val myLibraryBookmarkFilter: LibraryFilters
    suspend fun getBookmarksLocally(): List<BookmarkGroupView>
    suspend fun deleteAllBookmarks(bookmarks: List<BookmarkGroupView>)
    fun saveMyLibraryBookmarkFilter(myLibraryFilters: LibraryFilters)
    suspend fun syncBookmarks()
}
