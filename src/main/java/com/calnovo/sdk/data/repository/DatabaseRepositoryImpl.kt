/*
 * Implements DatabaseRepository over ORMLite DAOs, one for each table that ReaderDatabaseHelper
 * creates. Issues, download queue entries and bookmarks are written with createOrUpdate, so saving
 * a row whose id already exists replaces it. Each issue's story list is replaced as a whole, while
 * images are only added when not yet stored. Deleting an issue also removes its images, story rows
 * and queue entry; only database rows are touched, never files.
 */
package com.calnovo.sdk.data.repository

import com.calnovo.sdk.data.database.ReaderDatabaseHelper
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils

/**
 * Keeps the records in the reader's database, so they outlive the process.
 */
class DatabaseRepositoryImpl(private val helper: ReaderDatabaseHelper) : DatabaseRepository {

    /**
     * Each DAO is fetched once, when the repository is built, and reused for every later call.
     */
    private val issues: Dao<IssuesTable, Int> = helper.getDao(IssuesTable::class.java)
    private val stories: Dao<StoriesTable, Int> = helper.getDao(StoriesTable::class.java)
    private val images: Dao<StoriesImageTable, Int> = helper.getDao(StoriesImageTable::class.java)
    private val downloads: Dao<DownloadPriorityTable, Int> = helper.getDao(DownloadPriorityTable::class.java)
    private val pdfBookmarks: Dao<PdfBookmark, Int> = helper.getDao(PdfBookmark::class.java)
    private val storyBookmarks: Dao<StoryBookmark, Int> = helper.getDao(StoryBookmark::class.java)

    override fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable> =
        images.queryBuilder().where().eq("issue_id", issueId).and().eq("story_id", storyId).query()

    /**
     * Synchronized, so two concurrent saves cannot both find an image missing and insert it twice.
     */
    @Synchronized
    override fun saveStoryImages(images: List<StoriesImageTable>) {
        // distinct drops repeats within the list by issue, story and URL, since the generated id
        // is not part of equality.
        images.distinct().forEach {
            // Queries the stored images of that story for each entry; saving the URL for issue 5,
            // story 9 twice leaves one row.
            if (getStoryImages(it.issueId, it.storyId).none { saved -> saved == it }) {
                this.images.create(it)
            }
        }
    }

    /**
     * Removes the issue's story rows as well as its images.
     */
    override fun deleteIssueImages(issueId: Int) {
        images.deleteBuilder().apply { where().eq("issue_id", issueId) }.delete()
        stories.deleteBuilder().apply { where().eq("issue_id", issueId) }.delete()
    }

    /**
     * The stories of a downloaded issue in table-of-contents order; empty for an issue not held.
     */
    override fun getIssueStories(issueId: Int): List<TocStory> =
        stories.queryBuilder().orderBy("position", true).where().eq("issue_id", issueId).query()
            .map { TocStory(it.storyId, it.title, it.section, it.firstPage, it.pageRange, it.thumbnail) }

    /**
     * Synchronized, so the delete and the inserts of two saves for one issue cannot interleave.
     */
    @Synchronized
    override fun saveIssueStories(issueId: Int, stories: List<TocStory>) {
        // Deleting first makes the save a full replacement; an empty list leaves the issue with no
        // stories.
        this.stories.deleteBuilder().apply { where().eq("issue_id", issueId) }.delete()
        stories.forEachIndexed { index, story ->
            this.stories.create(StoriesTable().apply {
                this.issueId = issueId
                // The list index becomes the position, so getIssueStories returns the stories in
                // this same order.
                position = index
                storyId = story.storyId
                title = story.title
                section = story.section
                firstPage = story.firstPage
                pageRange = story.pageRange
                thumbnail = story.thumbnail
            })
        }
    }

    override fun getIssues(): List<IssuesTable> = issues.queryForAll()

    override fun getIssue(issueId: Int): IssuesTable? = issues.queryForId(issueId)

    override fun saveIssue(issue: IssuesTable) {
        issues.createOrUpdate(issue)
    }

    /**
     * Removes the issue row, then its images and story rows, then its queue entry.
     */
    override fun deleteIssue(issueId: Int) {
        issues.deleteById(issueId)
        deleteIssueImages(issueId)
        deletePriorityDownload(issueId)
    }

    /**
     * Highest priority first; issues with equal priority come in whatever order the database
     * returns them.
     */
    override fun getPriorityDownloads(): List<DownloadPriorityTable> =
        downloads.queryBuilder().orderBy("priority", false).query()

    override fun getPriorityDownloadsCount(): Long = downloads.countOf()

    /**
     * issue_id is the key, so an issue is queued at most once; saving it again overwrites its
     * priority, mode and page.
     */
    override fun savePriorityDownload(download: DownloadPriorityTable) {
        downloads.createOrUpdate(download)
    }

    override fun deletePriorityDownload(issueId: Int) {
        downloads.deleteById(issueId)
    }

    override fun getPdfBookmarks(): List<PdfBookmark> = pdfBookmarks.queryForAll()

    override fun savePdfBookmark(bookmark: PdfBookmark) {
        pdfBookmarks.createOrUpdate(bookmark)
    }

    /**
     * The ids are bookmark row ids; ids that match no row are simply not deleted.
     */
    override fun deletePdfBookmarks(ids: List<Int>) {
        pdfBookmarks.deleteIds(ids)
    }

    override fun getStoryBookmarks(): List<StoryBookmark> = storyBookmarks.queryForAll()

    override fun saveStoryBookmark(bookmark: StoryBookmark) {
        storyBookmarks.createOrUpdate(bookmark)
    }

    override fun deleteStoryBookmarks(ids: List<Int>) {
        storyBookmarks.deleteIds(ids)
    }

    /**
     * Empties every table listed in TABLES but keeps the tables themselves; files on the device
     * are untouched.
     */
    override fun deleteAll() {
        ReaderDatabaseHelper.TABLES.forEach { TableUtils.clearTable(helper.connectionSource, it) }
    }
}
