package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.domain.model.external.TocStory

/**
 * What the reader records about downloaded stories.
 */
interface DatabaseRepository {
    fun getStoryImages(issueId: Int, storyId: Int): List<StoriesImageTable>
    fun saveStoryImages(images: List<StoriesImageTable>)
    fun deleteIssueImages(issueId: Int)
    fun getIssueStories(issueId: Int): List<TocStory>
    fun saveIssueStories(issueId: Int, stories: List<TocStory>)
}
