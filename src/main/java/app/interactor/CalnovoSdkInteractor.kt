/*
 * Wraps the reader SDK behind one interface, covering issue information, reader and article
 * navigation, downloads, deletion, bookmarks, settings flags and user sign-in. Plain getters sit
 * beside suspend calls, and issue information comes both as RxJava Observables and as suspend
 * lists, so callers pick the form that fits their context. signIn takes the user id that the
 * sign-up flow gets back from the server.
 */
package app.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

interface CalnovoSdkInteractor {

    fun showArticlesPopUp(): Boolean

    fun getAutoDeleteMode(): AutoDeleteMode

    fun saveAutoDeleteMode(mode: AutoDeleteMode)

    fun enableThumbnailsNavigation(): Boolean

    fun setCydenexId(cydenexId: Int)

    fun allowMobileDataDownloads(): Boolean

    fun getIssueInformation(issueId: Int): Observable<IssueInformation>

    /**
     * Rx stream of all issues; the suspend getIssuesInformation returns the same kind of list for
     * coroutine callers.
     */
    fun getIssuesInformationRx(): Observable<List<IssueInformation>>

    fun getIssueFileSize(issueId: Int): Long

    suspend fun getIssuesInformation(): List<IssueInformation>

    suspend fun openReader(issueId: Int, firstPage: Int)

    suspend fun openStoryById(issueId: Int, storyId: Int, openPage: Int)

    suspend fun deleteIssue(issueId: Int, isKeepBookmarks: Boolean): Boolean

    suspend fun deleteIssues(issues: List<Int>, isKeepBookmarks: Boolean): Boolean

    suspend fun openPdfByPage(issueId: Int, pdfId: Int, openPage: Int)

    suspend fun openFeaturedArticle(issueId: Int, articleId: Int)

    suspend fun openExternalArticle(urlId: String, domain: String, title: String)

    suspend fun downloadIssue(issueId: Int)

    suspend fun hasBookmarks(issueId: Int, pageNumber: Int): Boolean

    suspend fun reset()

    suspend fun getPdfBookmarks(): List<PdfBookmark>

    suspend fun getStoryBookmarks(): List<StoryBookmark>

    suspend fun deletePdfBookmarks(list: List<PdfBookmark>)

    suspend fun deleteStoryBookmarks(list: List<StoryBookmark>)

    suspend fun cancelDownload(issueId: Int)

    fun signIn(userId: Long)

    fun signOut()

    suspend fun syncBookmarks()
}
