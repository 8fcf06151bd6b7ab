package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import app.library.BookmarkGroupView

/**
 * A bookmarks screen of the library as its presenter sees it. In publication mode it shows the
 * bookmarks of one publication only.
 */
interface MyLibraryBookmarksView {
    fun showLoading()
    fun hideLoading()
    fun showBlockingLoading()
    fun hideBlockingLoading()
    fun showEmptyView()
    fun showNoBookmarksResult()
    fun showBookmarks(bookmarks: List<BookmarkGroupView>, viewType: Int)
    fun refreshAvailableActions()
    fun isPublicationBookmarkMode(): Boolean
    fun getBookmarkPublicationIdToShow(): Int
    fun getBookmarks(): List<BookmarkGroupView>
    fun onEnterEditMode()
    fun onExitEditMode()
    fun onDeletionDone()
    fun showDeletionSucceed(count: Int)
    fun showErrorView(throwable: Throwable)
    fun showCheckoutExpiredMessage(bookmarkView: BookmarkGroupView)
    fun showUserOfflineForReadingACheckoutError()
    fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int)
}
