/*
 * A presenter contract for bookmark groups. It holds the current bookmarks list as mutable state
 * and takes the screen's requests to load, sync, search, sort, edit, delete, open and renew.
 * Cancelling its pending work comes from CancellableTasks.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.BookmarkGroupView
import app.mylibrary.model.LibrarySortType
import app.presenter.CancellableTasks

/**
 * What the library's bookmarks screens ask of their presenter.
 */
interface MyLibraryBookmarksByTitlePresenter : CancellableTasks {
    var bookmarks: List<BookmarkGroupView>
    fun fetchBookmarks()
    fun syncBookmarks()
    fun searchBookmarksByText(text: String)
    fun onSortingOptionSelected(sorting: LibrarySortType)
    fun onLaunchEditAction()
    fun deleteBookmarks(selectedBookmarks: List<BookmarkGroupView>)
    fun onBookmarkClicked(bookmarkView: BookmarkGroupView)
    fun onBookmarkByTitleClicked(publicationId: Int, publicationName: String, groupedBookmarks: List<BookmarkGroupView>)
    fun onBlockingLoadingCancelled()
    fun renewSubscription(bookmarkView: BookmarkGroupView, sourceScreen: String)
}
