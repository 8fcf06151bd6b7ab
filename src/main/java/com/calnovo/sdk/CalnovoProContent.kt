package com.calnovo.sdk

import android.content.SharedPreferences
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.data.webservice.model.BookmarksDto
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

private const val KEY_USER_ID = "content_user_id"

/**
 * The issues and bookmarks the reader holds on the device for the signed-in user, kept in the
 * reader's database (the user's id in the reader's preferences), so they outlive the process.
 */
class CalnovoProContent internal constructor(
    private val database: DatabaseRepository,
    private val preferences: SharedPreferences,
    private val webservice: () -> ReaderWebservice
) {

    val userId: Long
        get() = preferences.getLong(KEY_USER_ID, 0)

    var cydenexId: Int = 0

    val issuesInformation: List<IssueInformation>
        get() = database.getIssues().map { it.toIssueInformation() }

    fun getIssueInformation(issueId: Int): IssueInformation? = database.getIssue(issueId)?.toIssueInformation()

    fun saveIssueInformation(issueInformation: IssueInformation) {
        database.saveIssue(IssuesTable().apply {
            issueId = issueInformation.issueId
            publicationId = issueInformation.publicationId
            ownerType = issueInformation.ownerType
            issueName = issueInformation.issueName
            publicationName = issueInformation.publicationName
            coverUrl = issueInformation.coverUrl
            downloadStatus = issueInformation.downloadStatus
            downloadProgress = issueInformation.downloadProgress
            isFullDownloaded = issueInformation.isFullDownloaded
            fileSize = issueInformation.fileSize
            lastItemRead = issueInformation.lastItemRead
            lastReaderMode = issueInformation.lastReaderMode.value
            lastTimeOpened = issueInformation.lastTimeOpened
        })
    }

    /**
     * Removes the issues from the device; returns true when every one of them was held.
     */
    fun deleteIssues(issueIds: List<Int>): Boolean =
        issueIds.map { issueId -> (database.getIssue(issueId) != null).also { database.deleteIssue(issueId) } }.all { it }

    @Synchronized
    fun getPdfBookmarks(): List<PdfBookmark> = database.getPdfBookmarks().filter { !it.isDeleted }

    @Synchronized
    fun getStoryBookmarks(): List<StoryBookmark> = database.getStoryBookmarks().filter { !it.isDeleted }

    @Synchronized
    fun addPdfBookmark(bookmark: PdfBookmark) {
        database.savePdfBookmark(bookmark)
    }

    @Synchronized
    fun addStoryBookmark(bookmark: StoryBookmark) {
        database.saveStoryBookmark(bookmark)
    }

    /**
     * A deleted bookmark stays flagged on the device until [syncBookmarks] has told the backend.
     */
    @Synchronized
    fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        val ids = bookmarks.map { it.pdfBookmarkId }
        database.getPdfBookmarks().filter { it.pdfBookmarkId in ids }.forEach { database.savePdfBookmark(it.apply { isDeleted = true }) }
    }

    @Synchronized
    fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        val ids = bookmarks.map { it.bookmarkId }
        database.getStoryBookmarks().filter { it.bookmarkId in ids }.forEach { database.saveStoryBookmark(it.apply { isDeleted = true }) }
    }

    /**
     * Sends the user's bookmarks, deleted ones flagged, to the backend, which keeps the newest
     * change of each, and keeps on the device the bookmarks it answers. Bookmarks added or deleted
     * while the call ran stay as they are for the next sync; a user who changed meanwhile keeps
     * the device's bookmarks.
     */
    suspend fun syncBookmarks() {
        val user = userId
        val local = synchronized(this) { BookmarksDto(database.getPdfBookmarks(), database.getStoryBookmarks()) }
        val synced = webservice().call { syncBookmarks(user, local) }
        synchronized(this) {
            if (userId != user) return
            val sentPdf = local.pdfBookmarks.associate { it.pdfBookmarkId to it.isDeleted }
            val sentStory = local.storyBookmarks.associate { it.bookmarkId to it.isDeleted }
            val (keptPdf, oldPdf) = database.getPdfBookmarks().partition { sentPdf[it.pdfBookmarkId] != it.isDeleted }
            val (keptStory, oldStory) = database.getStoryBookmarks().partition { sentStory[it.bookmarkId] != it.isDeleted }
            database.deletePdfBookmarks(oldPdf.map { it.pdfBookmarkId })
            database.deleteStoryBookmarks(oldStory.map { it.bookmarkId })
            synced.pdfBookmarks.filter { s -> keptPdf.none { it.issueId == s.issueId && it.pdfIndex == s.pdfIndex } }
                .forEach { database.savePdfBookmark(it.apply { pdfBookmarkId = 0 }) }
            synced.storyBookmarks.filter { s -> keptStory.none { it.issueId == s.issueId && it.storyId == s.storyId } }
                .forEach { database.saveStoryBookmark(it.apply { bookmarkId = 0 }) }
        }
    }

    fun hasBookmarks(issueId: Int, pageNumber: Int): Boolean =
        getPdfBookmarks().any { it.issueId == issueId && it.pdfIndex == pageNumber }

    /**
     * Another user's issues and bookmarks never stay on the device.
     */
    @Synchronized
    fun signIn(userId: Long) {
        if (this.userId != userId) {
            reset()
        }
        preferences.edit().putLong(KEY_USER_ID, userId).apply()
    }

    @Synchronized
    fun signOut() {
        preferences.edit().putLong(KEY_USER_ID, 0).apply()
    }

    @Synchronized
    fun reset() {
        database.deleteAll()
    }
}

internal fun IssuesTable.toIssueInformation() = IssueInformation(issueId, publicationId, ownerType, issueName,
    publicationName, coverUrl, downloadStatus, downloadProgress, isFullDownloaded, fileSize, lastItemRead,
    getReadMode(lastReaderMode), lastTimeOpened)
