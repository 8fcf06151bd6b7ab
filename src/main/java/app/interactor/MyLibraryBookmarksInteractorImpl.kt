/*
 * Loads story and PDF bookmarks from the SDK interactor and pairs each one with the library issue
 * that the newsstands database holds for its publication and issue ids. It then flattens the pairs
 * into a single BookmarkGroupView list. Deletion runs the other way: views are rebuilt into SDK
 * bookmark objects flagged as deleted and split by isPdf. They are handed to the SDK for removal,
 * and each removed bookmark is then reported to the analytics tracker. Filters live in user
 * preferences, and sync is attempted only when connectivity reports a connection. The
 * analyticsSourceScreen constructor argument is attached to every tracking event.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences
import app.repository.database.NewsstandsDatabaseRepository
import app.library.BookmarkGroupView
import app.mylibrary.model.LibraryFilters
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapPdfBookmark
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapStoryBookmark
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.ConnectivityRepository

class MyLibraryBookmarksInteractorImpl(
    private val userManagerRepository: UserPreferences,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val connectionRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val analyticsSourceScreen: String
) : MyLibraryBookmarksInteractor {

    /**
     * Read from preferences on every access with no cached copy, so a value saved through
     * saveMyLibraryBookmarkFilter shows up on the next read.
     */
    override val myLibraryBookmarkFilter: LibraryFilters
        get() = userManagerRepository.getMyLibraryBookmarkFilters()

    /**
     * PDF bookmarks are fetched first but merged second, so every story bookmark comes before
     * every PDF bookmark in the result; each bookmark costs one database lookup for its issue.
     */
    override suspend fun getBookmarksLocally(): List<BookmarkGroupView> {
        val pdfBookmarks = mapToPdfLibraryIssueTable(calnovoSdkInteractor.getPdfBookmarks())
        val storyBookmarks = mapToStoryLibraryIssueTable(calnovoSdkInteractor.getStoryBookmarks())
        return mergeBookmarks(storyBookmarks, pdfBookmarks)
    }

    /**
     * Stories are deleted and tracked before PDFs, so if the story deletion throws, no PDF
     * bookmark is deleted. The !! cannot fail because splitBookmarks always builds both lists.
     * Empty input passes two empty lists on to the SDK.
     */
    override suspend fun deleteAllBookmarks(bookmarks: List<BookmarkGroupView>) {
        val bookmarksToDelete = splitBookmarks(bookmarks)
        deleteStoryBookmarks(bookmarksToDelete.first!!)
        deletePdfBookmarks(bookmarksToDelete.second!!)
    }

    override fun saveMyLibraryBookmarkFilter(myLibraryFilters: LibraryFilters) {
        userManagerRepository.saveMyLibraryBookmarkFilters(myLibraryFilters)
    }

    /**
     * Callers must handle CalnovoErrorType.NetworkError, which is thrown instead of attempting a
     * sync while offline.
     */
    override suspend fun syncBookmarks() {
        if (connectionRepository.isConnected()) {
            calnovoSdkInteractor.syncBookmarks()
        } else {
            throw CalnovoErrorType.NetworkError()
        }
    }

    /**
     * Makes one getLibraryIssueBy call per bookmark, keyed by publication id and issue id. The
     * pair stores the result in a nullable field, so the mapper receives whatever the lookup
     * returns. Output order matches input order.
     */
    private fun mapToPdfLibraryIssueTable(
        pdfBookmarks: List<PdfBookmark>
    ): List<BookmarkIssuePair<PdfBookmark>> {
        val bookmarkIssuePairs: MutableList<BookmarkIssuePair<PdfBookmark>> = ArrayList()
        for (pdfBookmark in pdfBookmarks) {
            bookmarkIssuePairs.add(
                BookmarkIssuePair(
                    pdfBookmark,
                    newsstandsDatabaseRepository.getLibraryIssueBy(
                        pdfBookmark.publicationId,
                        pdfBookmark.issueId
                    )
                )
            )
        }
        return bookmarkIssuePairs
    }

    /**
     * Same pairing as the PDF variant, applied to story bookmarks.
     */
    private fun mapToStoryLibraryIssueTable(
        storyBookmarks: List<StoryBookmark>
    ): List<BookmarkIssuePair<StoryBookmark>> {
        val bookmarkIssuePairs: MutableList<BookmarkIssuePair<StoryBookmark>> = ArrayList()
        for (storyBookmark in storyBookmarks) {
            bookmarkIssuePairs.add(
                BookmarkIssuePair(
                    storyBookmark,
                    newsstandsDatabaseRepository.getLibraryIssueBy(
                        storyBookmark.publicationId,
                        storyBookmark.issueId
                    )
                )
            )
        }
        return bookmarkIssuePairs
    }

    /**
     * Works only when both lists are already paired with their issues; the mapping functions
     * receive the nullable issue unchanged.
     */
    private fun mergeBookmarks(
        storyBookmarkPair: List<BookmarkIssuePair<StoryBookmark>>,
        pdfBookmarkPair: List<BookmarkIssuePair<PdfBookmark>>
    ): List<BookmarkGroupView> {
        val bookmarks: MutableList<BookmarkGroupView> = ArrayList()
        for (pair in storyBookmarkPair) {
            bookmarks.add(mapStoryBookmark(pair.storyBookmark, pair.libraryIssueTable))
        }
        for (pair in pdfBookmarkPair) {
            // Here pair.storyBookmark actually holds a PdfBookmark, because the generic pair's
            // field keeps the same name whatever its type argument is.
            bookmarks.add(mapPdfBookmark(pair.storyBookmark, pair.libraryIssueTable))
        }
        return bookmarks
    }

    /**
     * Rebuilds SDK bookmark objects from the views instead of looking up the stored originals.
     * Every rebuilt object gets isDeleted set to true and updatedAt copied from the view's
     * createdAt. For example, three views with isPdf true, false and true give first containing
     * one story and second containing two PDFs.
     */
    private fun splitBookmarks(
        bookmarks: List<BookmarkGroupView>
    ): androidx.core.util.Pair<List<StoryBookmark>, List<PdfBookmark>> {
        val storyBookmarks: MutableList<StoryBookmark> = ArrayList()
        val pdfBookmarks: MutableList<PdfBookmark> = ArrayList()
        for (bookmark in bookmarks) {
            if (bookmark.isPdf) {
                val pdfBookmark = PdfBookmark()
                pdfBookmark.pdfBookmarkId = bookmark.id
                pdfBookmark.publicationId = bookmark.publicationId
                pdfBookmark.issueId = bookmark.issueId
                // Every view flagged isPdf must carry a non-null pdfIndex; otherwise this throws a
                // NullPointerException and no bookmark in the batch is deleted.
                pdfBookmark.pdfIndex = bookmark.pdfIndex!!
                pdfBookmark.publicationName = bookmark.publicationName
                pdfBookmark.issueName = bookmark.issueName
                pdfBookmark.issueCover = bookmark.issueCover
                pdfBookmark.pdfThumbnail = bookmark.pdfThumbNail
                pdfBookmark.folioNumber = bookmark.folioNumber
                pdfBookmark.updatedAt = bookmark.createdAt
                pdfBookmark.publishDate = bookmark.publishDate
                pdfBookmark.isDeleted = true
                pdfBookmark.ownerId = bookmark.ownerId
                pdfBookmark.fingerprint = bookmark.fingerprint
                pdfBookmarks.add(pdfBookmark)
            } else {
                val storyBookmark = StoryBookmark()
                storyBookmark.bookmarkId = bookmark.id
                storyBookmark.publicationId = bookmark.publicationId
                storyBookmark.issueId = bookmark.issueId
                // Every non-PDF view must likewise carry a non-null storyId, or splitting fails
                // before any deletion happens.
                storyBookmark.storyId = bookmark.storyId!!
                storyBookmark.storyTitle = bookmark.storyTitle
                storyBookmark.storyThumbnail = bookmark.storyThumbnail
                storyBookmark.issueName = bookmark.issueName
                storyBookmark.issueCover = bookmark.issueCover
                storyBookmark.updatedAt = bookmark.createdAt
                storyBookmark.publishDate = bookmark.publishDate
                storyBookmark.isDeleted = true
                storyBookmark.setOwnerId(bookmark.ownerId)
                storyBookmark.setFingerprint(bookmark.fingerprint)
                storyBookmarks.add(storyBookmark)
            }
        }
        return androidx.core.util.Pair(storyBookmarks, pdfBookmarks)
    }

    /**
     * Analytics events are recorded only after the SDK call returns normally, one event per
     * bookmark in list order.
     */
    suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>) {
        calnovoSdkInteractor.deleteStoryBookmarks(storyBookmarks)
        trackDeletedBookmarks(storyBookmarks)
    }

    /**
     * Same order as story deletion: remove through the SDK first, then track each PDF bookmark.
     */
    suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>) {
        calnovoSdkInteractor.deletePdfBookmarks(pdfBookmarks)
        trackDeletedPdfBookmarks(pdfBookmarks)
    }

    /**
     * Emits one delete-article action per story bookmark, with parameters built by the story
     * overload of createTrackingParamsFrom.
     */
    private fun trackDeletedBookmarks(bookmarks: List<StoryBookmark>) {
        val bookmarksIterator: Iterator<StoryBookmark> = bookmarks.iterator()
        while (bookmarksIterator.hasNext()) {
            val storyBookmark = bookmarksIterator.next()
            calnovoAnalyticsRepository.trackAction(
                R.string.zsdk_an_action_delete_article_bookmark,
                createTrackingParamsFrom(storyBookmark)
            )
        }
    }

    /**
     * Emits one delete-PDF action per bookmark, using the PDF overload of the parameter builder.
     */
    private fun trackDeletedPdfBookmarks(bookmarks: List<PdfBookmark>) {
        val bookmarksIterator: Iterator<PdfBookmark> = bookmarks.iterator()
        while (bookmarksIterator.hasNext()) {
            val pdfBookmark = bookmarksIterator.next()
            calnovoAnalyticsRepository.trackAction(
                R.string.zsdk_an_action_delete_pdf_bookmark,
                createTrackingParamsFrom(pdfBookmark)
            )
        }
    }

    /**
     * Keys are string resource ids and values are stringified ids plus the source screen given at
     * construction.
     */
    private fun createTrackingParamsFrom(storyBookmark: StoryBookmark): SparseArray<String> {
        val eventParams = SparseArray<String>()
        eventParams.put(
            R.string.an_param_publication_id,
            storyBookmark.publicationId.toString()
        )
        eventParams.put(R.string.an_param_issue_id, storyBookmark.issueId.toString())
        eventParams.put(R.string.an_param_article_id, storyBookmark.storyId.toString())
        eventParams.put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
        return eventParams
    }

    private fun createTrackingParamsFrom(pdfBookmark: PdfBookmark): SparseArray<String> {
        val eventParams = SparseArray<String>()
        eventParams.put(R.string.an_param_publication_id, pdfBookmark.publicationId.toString())
        eventParams.put(R.string.an_param_issue_id, pdfBookmark.issueId.toString())
        // PDF events carry the page index under a page-number key where story events carry an
        // article id.
        eventParams.put(R.string.zsdk_an_param_page_number, pdfBookmark.pdfIndex.toString())
        eventParams.put(R.string.zsdk_an_param_sourcescreen, analyticsSourceScreen)
        return eventParams
    }

    // A bookmark (story or PDF) together with the library issue it belongs to.
    private class BookmarkIssuePair<T>(
        val storyBookmark: T,
        val libraryIssueTable: LibraryIssueTable?
    )
}
