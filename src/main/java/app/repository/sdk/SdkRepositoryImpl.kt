/*
 * Forwards the app's issue, bookmark, reader and preference operations to the reader SDK's
 * content, preferences and reader managers, each fetched from CalnovoPro.sdk() at the moment of
 * use. Most calls are direct pass-throughs. deleteIssues is the one that combines steps: it may
 * drop the issues' bookmarks, then removes the issue files through the SDK graph, then removes the
 * issues from content. Only cancelDownload switches dispatcher, running its engine call on
 * Dispatchers.IO; the other methods do not switch context themselves.
 */
package app.repository.sdk

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.ReaderManager
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reader SDK as the app uses it. The SDK is reached on every call, never at construction:
 * the graph builds this repository before the reader is initialized.
 */
class SdkRepositoryImpl : SdkRepository {

    private val content: CalnovoProContent
        get() = CalnovoPro.sdk().content

    private val preferences: CalnovoProPreferences
        get() = CalnovoPro.sdk().preferences

    private val reader: ReaderManager
        get() = CalnovoPro.sdk().reader

    override val issuesInformation: List<IssueInformation>
        get() = content.issuesInformation

    override fun setCydenexId(cydenexId: Int) {
        content.cydenexId = cydenexId
    }

    /**
     * An issue the reader does not hold is reported with its id only, as not downloaded.
     */
    override fun getIssueInformation(issueId: Int): IssueInformation =
        content.getIssueInformation(issueId) ?: IssueInformation(issueId = issueId)

    /**
     * Returns 0L when the reader has no information for the issue, so an unknown issue and a
     * zero-byte file give the same result. It does not fall back to getIssueInformation's
     * placeholder.
     */
    override fun getIssueFileSize(issueId: Int): Long = content.getIssueInformation(issueId)?.fileSize ?: 0L

    override suspend fun syncBookmarks() = content.syncBookmarks()

    override suspend fun downloadIssue(issueId: Int) {
        reader.startIssueDownload(issueId)
    }

    /**
     * A cancelled download stops and leaves nothing of the issue on the device.
     */
    override suspend fun cancelDownload(issueId: Int) = withContext(Dispatchers.IO) {
        // Goes to the SDK engine, not to the content or reader managers used elsewhere here.
        CalnovoPro.sdk().engine.cancelDownload(issueId)
    }

    override suspend fun openStoryById(storyId: Int, issueId: Int) {
        // The reader takes the issue id first and the story id second, the reverse of this
        // method's parameter order.
        reader.openReaderByStory(issueId, storyId)
    }

    override suspend fun openReader(issueId: Int) {
        reader.openReader(issueId)
    }

    /**
     * Delegates to deleteIssues with a one-element list, so the single and batch paths follow the
     * same steps and return the same kind of result.
     */
    override suspend fun deleteIssue(issueId: Int, isKeepBookmarks: Boolean): Boolean =
        deleteIssues(listOf(issueId), isKeepBookmarks)

    override suspend fun deleteIssues(issuesId: List<Int>, isKeepBookmarks: Boolean): Boolean {
        // When bookmarks are not kept, every PDF and story bookmark whose issueId is in the list
        // is deleted before any files go. With isKeepBookmarks true they all stay, including those
        // of the issues being removed.
        if (!isKeepBookmarks) {
            content.deletePdfBookmarks(content.getPdfBookmarks().filter { it.issueId in issuesId })
            content.deleteStoryBookmarks(content.getStoryBookmarks().filter { it.issueId in issuesId })
        }
        // Publication ids are looked up before content.deleteIssues runs, and an issue the reader
        // has no information for maps to 0. Duplicate ids collapse into one map key: [7, 7] gives
        // one entry for 7, while the list passed on still holds both.
        val publicationIds = issuesId.associateWith { content.getIssueInformation(it)?.publicationId ?: 0 }
        CalnovoPro.sdk().graph.deleteIssueFiles(issuesId, publicationIds)
        // The Boolean result is the content manager's answer alone; nothing is checked from the
        // file deletion above.
        return content.deleteIssues(issuesId)
    }

    override fun setDefaultReaderMode(mode: Int) {
        // getReadMode turns the integer into the SDK's read mode before it is stored.
        preferences.defaultReaderMode = getReadMode(mode)
    }

    override suspend fun getPdfBookmarks(): List<PdfBookmark> = content.getPdfBookmarks()

    override suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>) {
        content.deletePdfBookmarks(pdfBookmarks)
    }

    override suspend fun getStoryBookmarks(): List<StoryBookmark> = content.getStoryBookmarks()

    override suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>) {
        content.deleteStoryBookmarks(storyBookmarks)
    }

    override fun signIn(userId: Long) {
        content.signIn(userId)
    }

    override fun signOut() {
        content.signOut()
    }

    override var defaultAutoDeleteMode: AutoDeleteMode
        get() = preferences.defaultAutoDeleteMode
        set(value) {
            preferences.defaultAutoDeleteMode = value
        }

    override fun allowMobileDataDownloads(): Boolean = preferences.isDownloadAllowedOverMobileData

    override fun setAllowMobileDataDownloads(allow: Boolean) {
        preferences.isDownloadAllowedOverMobileData = allow
    }

    /**
     * Reads the same preference that showThumbnailNavigation writes.
     */
    override fun enableThumbnailsNavigation(): Boolean = preferences.isThumbnailsNavigationEnabled

    override fun showThumbnailNavigation(show: Boolean) {
        preferences.isThumbnailsNavigationEnabled = show
    }

    override suspend fun reset() {
        content.reset()
    }

    override suspend fun hasBookmarks(issueId: Int, pageId: Int): Boolean = content.hasBookmarks(issueId, pageId)

    /**
     * Reads the flag that setArticlePopupVisibility writes.
     */
    override fun showArticlesPopUp(): Boolean = preferences.showArticlesPopUp

    override fun setArticlePopupVisibility(visible: Boolean) {
        preferences.showArticlesPopUp = visible
    }

    override suspend fun openFeaturedArticle(issueId: Int, articleId: Int) {
        // Uses the reader's integer overload of openArticle; openExternalArticle uses the string
        // one.
        reader.openArticle(issueId, articleId)
    }

    override var isNotificationsEnabled: Boolean
        get() = preferences.isNotificationsEnabled
        set(value) {
            preferences.isNotificationsEnabled = value
        }

    override suspend fun openPdfByPage(issueId: Int, pageNumber: Int) {
        reader.openReaderByPage(issueId, pageNumber)
    }

    /**
     * The external article opens in the reader's web view. The caller (the explore list, through
     * CalnovoSdkInteractor) hands the article's title, its address and its author, in that order.
     */
    override suspend fun openExternalArticle(externalAppId: String, externalHandler: String, articleUrl: String) {
        // The reader receives externalHandler first and externalAppId second, the reverse of this
        // method's parameter order, with articleUrl last.
        reader.openArticle(externalHandler, externalAppId, articleUrl)
    }
}
