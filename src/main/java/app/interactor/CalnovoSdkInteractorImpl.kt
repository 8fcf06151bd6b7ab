/*
 * Implements CalnovoSdkInteractor on top of IssueManager. Most calls pass through unchanged. The
 * Rx getters wrap the manager call in Observable.fromCallable. openReader also updates the
 * launcher shortcut for the issue it opened, and reset clears all shortcuts after resetting the
 * manager.
 */
package app.interactor

import app.issues.IssueManager
import app.shortcuts.presentation.ShortcutController
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import rx.Observable

/**
 * The reader SDK as the app's screens use it: every call goes to the IssueManager. A reset also
 * removes the launcher shortcuts that point into the reader.
 */
class CalnovoSdkInteractorImpl(
    private val issueManager: IssueManager,
    private val shortcutController: ShortcutController
) : CalnovoSdkInteractor {

    override fun showArticlesPopUp(): Boolean = issueManager.showArticlesPopUp()

    /**
     * Reads and writes go through the same defaultAutoDeleteMode property of the manager.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode = issueManager.defaultAutoDeleteMode

    override fun saveAutoDeleteMode(mode: AutoDeleteMode) {
        issueManager.defaultAutoDeleteMode = mode
    }

    override fun enableThumbnailsNavigation(): Boolean = issueManager.enableThumbnailsNavigation()

    override fun setCydenexId(cydenexId: Int) = issueManager.setCydenexId(cydenexId)

    override fun allowMobileDataDownloads(): Boolean = issueManager.allowMobileDataDownloads()

    /**
     * The lookup is deferred until subscription and runs on whatever thread subscribes. An
     * exception from the manager reaches the subscriber's onError instead of this caller.
     */
    override fun getIssueInformation(issueId: Int): Observable<IssueInformation> =
        Observable.fromCallable { issueManager.getIssueInformation(issueId) }

    override fun getIssuesInformationRx(): Observable<List<IssueInformation>> =
        Observable.fromCallable { issueManager.issuesInformation }

    override fun getIssueFileSize(issueId: Int): Long = issueManager.getIssueFileSize(issueId)

    /**
     * This reads the same issuesInformation as the Rx variant, but directly, with no dispatcher
     * switch, so it runs in the caller's coroutine context.
     */
    override suspend fun getIssuesInformation(): List<IssueInformation> = issueManager.issuesInformation

    override suspend fun openReader(issueId: Int, firstPage: Int) {
        // A positive firstPage opens the PDF at that page, and 0 or a negative value opens the
        // reader normally. For example, (12, 5) opens issue 12 on page 5, and (12, 0) opens issue
        // 12 at its default start. The issue information is then fetched again to get the
        // publication id for the shortcut.
        if (firstPage > 0) issueManager.openPdfByPage(issueId, firstPage) else issueManager.openReader(issueId)
        // The launcher offers the issue opened last.
        shortcutController.setLastReadIssue(issueManager.getIssueInformation(issueId).publicationId, issueId)
    }

    override suspend fun openStoryById(issueId: Int, storyId: Int, openPage: Int) {
        issueManager.openStoryById(storyId = storyId, issueId = issueId)
    }

    override suspend fun deleteIssue(issueId: Int, isKeepBookmarks: Boolean): Boolean =
        issueManager.deleteIssue(issueId, isKeepBookmarks)

    override suspend fun deleteIssues(issues: List<Int>, isKeepBookmarks: Boolean): Boolean =
        issueManager.deleteIssues(issues, isKeepBookmarks)

    override suspend fun openPdfByPage(issueId: Int, pdfId: Int, openPage: Int) {
        issueManager.openPdfByPage(issueId, openPage)
    }

    override suspend fun openFeaturedArticle(issueId: Int, articleId: Int) {
        issueManager.openFeaturedArticle(issueId, articleId)
    }

    override suspend fun openExternalArticle(urlId: String, domain: String, title: String) {
        issueManager.openExternalArticle(urlId, domain, title)
    }

    override suspend fun downloadIssue(issueId: Int) = issueManager.downloadIssue(issueId)

    override suspend fun hasBookmarks(issueId: Int, pageNumber: Int): Boolean =
        issueManager.hasBookmarks(issueId, pageNumber)

    /**
     * The manager is reset first. If that throws, clearAllShortcuts is never reached and the
     * shortcuts remain.
     */
    override suspend fun reset() {
        issueManager.reset()
        shortcutController.clearAllShortcuts()
    }

    override suspend fun getPdfBookmarks(): List<PdfBookmark> = issueManager.getPdfBookmarks()

    override suspend fun getStoryBookmarks(): List<StoryBookmark> = issueManager.getStoryBookmarks()

    override suspend fun deletePdfBookmarks(list: List<PdfBookmark>) = issueManager.deletePdfBookmarks(list)

    override suspend fun deleteStoryBookmarks(list: List<StoryBookmark>) = issueManager.deleteStoryBookmarks(list)

    override suspend fun cancelDownload(issueId: Int) = issueManager.cancelDownload(issueId)

    /**
     * signIn and signOut are plain functions, unlike the download and bookmark calls, so they can
     * be called outside a coroutine.
     */
    override fun signIn(userId: Long) = issueManager.signIn(userId)

    override fun signOut() = issueManager.signOut()

    override suspend fun syncBookmarks() = issueManager.syncBookmarks()
}
