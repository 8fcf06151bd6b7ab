/*
 * Shows a library screen's bookmarks. It loads them from the interactor, filters them by search
 * text, sorts them by the saved sort option and sends the result to the view; the view hands its
 * list back when sorting or edit mode needs a redraw. fetchedBookmarks and searchQuery are the
 * shared state, and every redraw passes through onBookmarksFetched or showBookmarks, which pick
 * the list, the empty view or the no-result view. Syncing runs before fetching, and a network
 * error during sync still falls back to the local fetch. A click either shows an expired-checkout
 * message, checks that the user is online for checkouts, or opens the bookmark straight away, and
 * the open is tracked in all three cases.
 */
package app.mylibrary.bookmarks.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.interactor.AycrCommonInteractor
import app.interactor.MyLibraryBookmarksInteractor
import app.interactor.CalnovoSdkInteractor
import app.mylibrary.model.ArchiveFilter
import app.library.BookmarkGroupView
import app.model.DownloadStatus
import app.mylibrary.model.LibraryFilters
import app.mylibrary.model.LibrarySortType
import app.navigation.Navigator
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.MyLibraryBookmarksPresenterContract
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.MyLibraryBookmarksView
import com.calnovo.common.domain.exception.CalnovoErrorType

class MyLibraryBookmarksPresenter constructor(
    private val interactor: MyLibraryBookmarksInteractor,
    private val aycrCommonInteractor: AycrCommonInteractor,
    private val view: MyLibraryBookmarksView,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), MyLibraryBookmarksPresenterContract {
    /**
     * A null or empty text matches everything. Otherwise a bookmark matches on a case-insensitive
     * substring of its publication name, issue name or story title. For example, "news" matches
     * publicationName "Daily News". A null storyTitle gives null == true, which is false, so that
     * field never matches.
     */
    private val filterByText: (BookmarkGroupView, String?) -> Boolean = { bookmarkGroupView: BookmarkGroupView, text: String? ->
        when {
            text.isNullOrEmpty() -> true
            bookmarkGroupView.publicationName.contains(text, ignoreCase = true) -> true
            bookmarkGroupView.issueName.contains(text, ignoreCase = true) -> true
            bookmarkGroupView.storyTitle?.contains(text, ignoreCase = true) == true -> true
            else -> false
        }
    }

    /**
     * Holds the last loaded list unfiltered, so a new search query can be applied without
     * reloading.
     */
    private var fetchedBookmarks: List<BookmarkGroupView> = listOf()

    /**
     * Setting this from outside replaces the cache and redraws at once, using the current search
     * query.
     */
    override var bookmarks: List<BookmarkGroupView>
        get() = fetchedBookmarks
        set(value) {
            fetchedBookmarks = value
            onBookmarksFetched()
        }
    /**
     * Starts empty, so every fetched bookmark passes the filter until searchBookmarksByText is
     * called.
     */
    private var searchQuery: String = ""

    /**
     * Read on each use instead of cached, so a sort stored by saveSortingOption applies to the
     * next redraw.
     */
    private val sorting get() = interactor.myLibraryBookmarkFilter.sorting

    private fun filteredBookmarks(): List<BookmarkGroupView> {
        return fetchedBookmarks.filter { filterByText(it, searchQuery) }
    }

    /**
     * If anything matches, the list is shown. No match with a blank query means there are no
     * bookmarks at all, so the empty view is shown. No match with a non-blank query means the
     * search found nothing. filteredBookmarks() runs twice: once for the check and once for the
     * display.
     */
    private fun onBookmarksFetched() {
        when {
            filteredBookmarks().isNotEmpty() -> showBookmarks(filteredBookmarks())
            searchQuery.isBlank() -> view.showEmptyView()
            else -> view.showNoBookmarksResult()
        }
    }

    /**
     * Only the sort comes from the user. Download status and archive filter are always stored as
     * Downloaded and All, replacing whatever was saved before.
     */
    private fun saveSortingOption(sorting: LibrarySortType) {
        interactor.saveMyLibraryBookmarkFilter(
            LibraryFilters(
                sorting,
                DownloadStatus.Downloaded,
                ArchiveFilter.All
            )
        )
    }

    /**
     * An empty list here shows the no-result view, not the empty view, which matters for search
     * and edit-mode callers. refreshAvailableActions runs after every branch.
     */
    private fun showBookmarks(bookmarksList: List<BookmarkGroupView>) {
        when {
            bookmarksList.isEmpty() -> view.showNoBookmarksResult()
            view.isPublicationBookmarkMode() -> showPublicationBookmarks(bookmarksList)
            else -> view.showBookmarks(sortedBy(bookmarksList, sorting), sorting.toViewType())
        }
        view.refreshAvailableActions()
    }

    private fun showDeletedBookmarksMessage(count: Int) {
        view.showDeletionSucceed(count)
    }

    /**
     * Keeps only bookmarks whose publicationId equals the view's chosen id. They are sorted by the
     * saved option, but the view type passed is always the Default one.
     */
    private fun showPublicationBookmarks(bookmarksList: List<BookmarkGroupView>) {
        val bookmarkPublicationIdToShow = view.getBookmarkPublicationIdToShow()
        val filteredBookmarksList = bookmarksList.filter {
            it.publicationId == bookmarkPublicationIdToShow
        }
        view.showBookmarks(sortedBy(filteredBookmarksList, sorting), LibrarySortType.Default.toViewType())
    }

    /**
     * Under Default, if D2 is later than D1, the entries (D1, folio 3), (D2, folio 5), (D2, folio
     * 1) come out as (D2,1), (D2,5), (D1,3). ByBookmark puts the latest createdAt first, and any
     * other type sorts by publication name ascending.
     */
    private fun sortedBy(dataset: List<BookmarkGroupView>, sortType: LibrarySortType): List<BookmarkGroupView> {
        return when (sortType) {
            LibrarySortType.Default -> {
                // Newest publish date first, then by folio number
                val newestFirstComparator: Comparator<BookmarkGroupView> = compareByDescending { it.publishDate }

                // The ascending folio comparison is used only when the publish dates compare equal
                // (result 0).
                dataset.sortedWith(
                    Comparator { book, otherBook ->
                        newestFirstComparator.compare(book, otherBook)
                            .takeIf { result -> result != 0 }
                            ?: compareBy<BookmarkGroupView> { it.folioNumber }.compare(book, otherBook)
                    }
                )
            }
            LibrarySortType.ByBookmark -> dataset.sortedByDescending { it.createdAt }
            else -> dataset.sortedBy { it.publicationName }
        }
    }

    /**
     * A checkout bookmark opens only after the online check passes. An offline result is thrown as
     * CheckoutExpiredException, which the onError branch turns into the offline-checkout message;
     * any other error goes to the generic error view. The blocking loading is hidden in both
     * onSuccess and onError.
     */
    private fun startCheckoutFlow(bookmarkView: BookmarkGroupView) {
        view.showBlockingLoading()
        runTask(
            block = {
                val isOnline = aycrCommonInteractor.verifyUserOnlineIn(30)

                if (isOnline) {
                    openBookmark(bookmarkView)
                } else {
                    throw CalnovoErrorType.CheckoutExpiredException()
                }
            },
            onError = { throwable ->
                view.hideBlockingLoading()

                when (throwable) {
                    is CalnovoErrorType.CheckoutExpiredException -> {
                        view.showUserOfflineForReadingACheckoutError()
                    }
                    else -> view.showErrorView(throwable)
                }
            },
            onSuccess = {
                view.hideBlockingLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Handles bookmarks that are neither expired nor checkouts, and the caller shows the blocking
     * loading first. On MobileDataDownloadNotAllowed this code does not hide the loading; it
     * passes the publication and issue ids to the view for the download-preference error.
     */
    private fun addOpenBookmarkSubscription(bookmarkView: BookmarkGroupView) {
        runTask(
            block = {
                openBookmark(bookmarkView)
            },
            onError = { throwable ->
                when (throwable) {
                    is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                        view.showForbiddenDownloadByUserPreferencesError(
                            bookmarkView.publicationId,
                            bookmarkView.issueId
                        )
                    }
                    else -> {
                        view.hideBlockingLoading()
                        view.showErrorView(throwable)
                    }
                }
            },
            onSuccess = {
                view.hideBlockingLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Builds analytics params keyed by string resource ids. The access type is checkout or
     * entitlement depending on isCheckout. PDF bookmarks add a page number and bookmark type
     * "PDF"; others add an article id and "Article". A null pdfIndex or storyId is stored as a
     * null value.
     */
    private fun getBookmarkTrackingParams(bookmarkView: BookmarkGroupView): SparseArray<String> {
        return SparseArray<String>().apply {
            put(R.string.an_param_publication_id, bookmarkView.publicationId.toString())
            put(R.string.an_param_issue_id, bookmarkView.issueId.toString())
            put(
                R.string.an_param_access_type,
                if (bookmarkView.isCheckout) {
                    calnovoAnalyticsRepository.getScreenName(R.string.an_value_access_type_checkout)
                } else {
                    calnovoAnalyticsRepository.getScreenName(R.string.an_value_access_type_entitlement)
                }
            )

            if (bookmarkView.isPdf) {
                val pdfPageNumber = bookmarkView.pdfIndex
                put(R.string.zsdk_an_param_page_number, pdfPageNumber?.toString())
                put(R.string.an_param_bookmark_type, "PDF")
            } else {
                val storyId = bookmarkView.storyId
                put(R.string.an_param_article_id, storyId?.toString())
                put(R.string.an_param_bookmark_type, "Article")
            }
        }
    }

    /**
     * Both Int arguments are string resource ids, turned into names through getScreenName.
     */
    private fun getBulkTrackingParams(bulkType: Int, libraryTab: Int): SparseArray<String> {
        return SparseArray<String>().apply {
            put(R.string.an_param_bulk_type, calnovoAnalyticsRepository.getScreenName(bulkType))
            put(R.string.an_param_library_tab, calnovoAnalyticsRepository.getScreenName(libraryTab))
        }
    }

    private fun trackBulkAction(bulkType: Int, libraryTab: Int) {
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_bulk_action,
            getBulkTrackingParams(bulkType, libraryTab)
        )
    }

    private fun trackOpenBookmark(bookmarkView: BookmarkGroupView) {
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_bookmarks_open,
            getBookmarkTrackingParams(bookmarkView)
        )
    }

    /**
     * Opens nothing and returns normally when a PDF bookmark has no pdfIndex or an article
     * bookmark has no storyId. The caller gets no error in that case.
     */
    internal suspend fun openBookmark(bookmarkView: BookmarkGroupView) {
        if (bookmarkView.isPdf) {
            val pageNumber = bookmarkView.pdfIndex ?: return

            calnovoSdkInteractor.openPdfByPage(
                bookmarkView.issueId,
                0,
                pageNumber
            )
        } else {
            val storyId = bookmarkView.storyId ?: return
            calnovoSdkInteractor.openStoryById(
                bookmarkView.issueId,
                storyId,
                0
            )
        }
    }

    /**
     * Replaces the cache with the locally stored list and redraws with the current query. The
     * view's loading is hidden only on success.
     */
    override fun fetchBookmarks() {
        runTask(
            block = { fetchedBookmarks = interactor.getBookmarksLocally() },
            onSuccess = {
                view.hideLoading()
                onBookmarksFetched()
            },
            onError = { view.showErrorView(it) },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * A NetworkError during sync still calls fetchBookmarks, so the local list is shown offline.
     * Any other error goes to the error view without a fetch.
     */
    override fun syncBookmarks() {
        runTask(
            block = { interactor.syncBookmarks() },
            onSuccess = {
                fetchBookmarks()
            },
            onError = { exception ->
                when (exception) {
                    is CalnovoErrorType.NetworkError -> {
                        fetchBookmarks()
                    }
                    else -> {
                        view.showErrorView(exception)
                    }
                }
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The query is stored even when nothing is loaded yet, so the next fetch uses it. With an
     * empty cache the view is left unchanged.
     */
    override fun searchBookmarksByText(text: String) {
        searchQuery = text

        if (fetchedBookmarks.isNotEmpty()) {
            showBookmarks(filteredBookmarks())
        }
    }

    /**
     * The new sort is saved before the redraw, because showBookmarks reads it back through the
     * sorting property. The list redrawn is the one returned by view.getBookmarks(), not the
     * cache.
     */
    override fun onSortingOptionSelected(sorting: LibrarySortType) {
        saveSortingOption(sorting)
        showBookmarks(view.getBookmarks())
    }

    /**
     * Redraws from the view's own list before leaving edit mode. onLaunchEditAction does the same
     * before entering it.
     */
    fun onExitEditMode() {
        showBookmarks(view.getBookmarks())
        view.onExitEditMode()
    }

    override fun onLaunchEditAction() {
        showBookmarks(view.getBookmarks())
        view.onEnterEditMode()
    }

    /**
     * A bulk action is tracked only when more than one bookmark is deleted, while the success
     * message gets the count in every case. The cache is not refreshed here.
     */
    override fun deleteBookmarks(selectedBookmarks: List<BookmarkGroupView>) {
        view.showLoading()
        runTask(
            block = { interactor.deleteAllBookmarks(selectedBookmarks) },
            onSuccess = {
                view.onDeletionDone()
                view.hideLoading()

                if (selectedBookmarks.size > 1) {
                    trackBulkAction(R.string.an_action_type_delete, R.string.an_event_bookmarks)
                }
                showDeletedBookmarksMessage(selectedBookmarks.size)
            },
            onError = {
                view.showErrorView(it)
                view.hideLoading()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * Expired checkouts only show a message and never open. trackOpenBookmark runs after all three
     * branches, including the one that opens nothing.
     */
    override fun onBookmarkClicked(bookmarkView: BookmarkGroupView) {
        if (bookmarkView.isFromAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(bookmarkView)
        } else if (bookmarkView.isCheckout) {
            startCheckoutFlow(bookmarkView)
        } else {
            view.showBlockingLoading()
            addOpenBookmarkSubscription(bookmarkView)
        }

        trackOpenBookmark(bookmarkView)
    }

    override fun onBookmarkByTitleClicked(
        publicationId: Int,
        publicationName: String,
        groupedBookmarks: List<BookmarkGroupView>
    ) {
        navigator.navigateBookmarksByTitle(
            publicationId,
            publicationName,
            groupedBookmarks
        )
    }

    override fun onBlockingLoadingCancelled() {
        cancelTasks()
    }

    override fun renewSubscription(bookmarkView: BookmarkGroupView, sourceScreen: String) {
        navigator.navigateToIssueDetail(bookmarkView.issueId, bookmarkView.publicationId, sourceScreen)
    }
}
