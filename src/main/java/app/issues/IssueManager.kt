/*
 * Declares the contract for handling issues: looking up issue information and file size by id,
 * downloading and cancelling, opening the reader at an issue, story, page, featured article or
 * external article, deleting issues, and listing or deleting PDF and story bookmarks. It also
 * holds reader and download settings and sign-in state. Operations that may wait on work are
 * suspend functions that must run in a coroutine. The settings are plain calls or properties.
 */
package app.issues

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

interface IssueManager {
    val issuesInformation: List<IssueInformation>
    fun setCydenexId(cydenexId: Int)
    fun getIssueInformation(issueId: Int): IssueInformation
    fun getIssueFileSize(issueId: Int): Long
    suspend fun syncBookmarks()
    suspend fun downloadIssue(issueId: Int)
    suspend fun cancelDownload(issueId: Int)
    suspend fun openStoryById(storyId: Int, issueId: Int)
    suspend fun openReader(issueId: Int)
    /**
     * isKeepBookmarks chooses whether the issue's bookmarks survive the deletion. deleteIssues
     * applies one such flag to every id in its list.
     */
    suspend fun deleteIssue(issueId: Int, isKeepBookmarks: Boolean): Boolean
    suspend fun deleteIssues(issuesId: List<Int>, isKeepBookmarks: Boolean): Boolean

    fun setDefaultReaderMode(mode: Int)

    suspend fun getPdfBookmarks(): List<PdfBookmark>
    suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>)
    suspend fun getStoryBookmarks(): List<StoryBookmark>
    suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>)
    fun signIn(userId: Long)
    fun signOut()

    var defaultAutoDeleteMode: AutoDeleteMode
    fun allowMobileDataDownloads(): Boolean
    fun setAllowMobileDataDownloads(allow: Boolean)

    fun enableThumbnailsNavigation(): Boolean
    fun showThumbnailNavigation(show: Boolean)
    suspend fun reset()

    /**
     * Both ids are needed because bookmarks are checked for one page of one issue.
     */
    suspend fun hasBookmarks(issueId: Int, pageId: Int): Boolean

    fun showArticlesPopUp(): Boolean
    fun setArticlePopupVisibility(visible: Boolean)
    suspend fun openFeaturedArticle(issueId: Int, articleId: Int)
    var isNotificationsEnabled: Boolean
    suspend fun openPdfByPage(issueId: Int, pageNumber: Int)
    suspend fun openExternalArticle(externalAppId: String, externalHandler: String, articleUrl: String)
}
