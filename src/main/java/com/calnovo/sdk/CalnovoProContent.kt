package com.calnovo.sdk

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.util.concurrent.ConcurrentHashMap

/**
 * The issues and bookmarks the reader holds on the device for the signed-in user.
 */
class CalnovoProContent internal constructor() {

    private val issues = ConcurrentHashMap<Int, IssueInformation>()
    private val pdfBookmarks = mutableListOf<PdfBookmark>()
    private val storyBookmarks = mutableListOf<StoryBookmark>()

    var userId: Long = 0
        private set

    var cydenexId: Int = 0

    val issuesInformation: List<IssueInformation>
        get() = issues.values.toList()

    fun getIssueInformation(issueId: Int): IssueInformation? = issues[issueId]

    fun saveIssueInformation(issueInformation: IssueInformation) {
        issues[issueInformation.issueId] = issueInformation
    }

    /**
     * Removes the issues from the device; returns true when every one of them was held.
     */
    fun deleteIssues(issueIds: List<Int>): Boolean = issueIds.map { issues.remove(it) != null }.all { it }

    @Synchronized
    fun getPdfBookmarks(): List<PdfBookmark> = pdfBookmarks.filter { !it.isDeleted }

    @Synchronized
    fun getStoryBookmarks(): List<StoryBookmark> = storyBookmarks.filter { !it.isDeleted }

    @Synchronized
    fun addPdfBookmark(bookmark: PdfBookmark) {
        pdfBookmarks.add(bookmark)
    }

    @Synchronized
    fun addStoryBookmark(bookmark: StoryBookmark) {
        storyBookmarks.add(bookmark)
    }

    @Synchronized
    fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        val ids = bookmarks.map { it.pdfBookmarkId }.toSet()
        pdfBookmarks.removeAll { it.pdfBookmarkId in ids }
    }

    @Synchronized
    fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        val ids = bookmarks.map { it.bookmarkId }.toSet()
        storyBookmarks.removeAll { it.bookmarkId in ids }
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
        this.userId = userId
    }

    @Synchronized
    fun signOut() {
        userId = 0
    }

    @Synchronized
    fun reset() {
        issues.clear()
        pdfBookmarks.clear()
        storyBookmarks.clear()
    }
}
