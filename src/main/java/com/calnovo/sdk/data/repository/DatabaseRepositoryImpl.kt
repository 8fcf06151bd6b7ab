package com.calnovo.sdk.data.repository

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository

/**
 * Keeps the records in memory for the life of the process.
 */
class DatabaseRepositoryImpl : DatabaseRepository {

    private val images = mutableListOf<StoriesImageTable>()
    private val issueStories = mutableMapOf<Int, List<TocStory>>()

    @Synchronized
    override fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable> =
        images.filter { it.issueId == issueId && it.storyId == storyId }

    @Synchronized
    override fun saveStoryImages(images: List<StoriesImageTable>) {
        this.images.removeAll(images)
        this.images.addAll(images)
    }

    @Synchronized
    override fun deleteIssueImages(issueId: Int) {
        images.removeAll { it.issueId == issueId }
        issueStories.remove(issueId)
    }

    /**
     * The stories of a downloaded issue in table-of-contents order; empty for an issue not held.
     */
    @Synchronized
    override fun getIssueStories(issueId: Int): List<TocStory> = issueStories[issueId].orEmpty()

    @Synchronized
    override fun saveIssueStories(issueId: Int, stories: List<TocStory>) {
        issueStories[issueId] = stories.toList()
    }
}
