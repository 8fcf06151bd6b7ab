package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.external.TocStory

/**
 * What the reader records about its issues, their stories, the download queue and the bookmarks.
 */
interface DatabaseRepository {
    fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable>
    fun saveStoryImages(images: List<StoriesImageTable>)
    fun deleteIssueImages(issueId: Int)
    fun getIssueStories(issueId: Int): List<TocStory>
    fun saveIssueStories(issueId: Int, stories: List<TocStory>)

    fun getIssues(): List<IssuesTable>
    fun getIssue(issueId: Int): IssuesTable?
    fun saveIssue(issue: IssuesTable)
    /** Removes the issue with its stories, images and place in the download queue. */
    fun deleteIssue(issueId: Int)

    /** The download queue, highest priority first. */
    fun getPriorityDownloads(): List<DownloadPriorityTable>
    fun getPriorityDownloadsCount(): Long
    fun savePriorityDownload(download: DownloadPriorityTable)
    fun deletePriorityDownload(issueId: Int)

    fun getPdfBookmarks(): List<PdfBookmark>
    fun savePdfBookmark(bookmark: PdfBookmark)
    fun deletePdfBookmarks(ids: List<Int>)
    fun getStoryBookmarks(): List<StoryBookmark>
    fun saveStoryBookmark(bookmark: StoryBookmark)
    fun deleteStoryBookmarks(ids: List<Int>)

    /** Empties every table. */
    fun deleteAll()
}
