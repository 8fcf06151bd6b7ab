/*
 * Checks, adds and removes story bookmarks, each matched by the pair of issue id and story id
 * rather than by story id alone.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory

/**
 * The user's story bookmarks.
 */
interface BookmarkInteractor {
    fun isStoryBookmarked(issueId: Int, storyId: Int): Boolean
    fun addStoryBookmark(issueInformation: IssueInformation, story: TocStory)
    fun deleteStoryBookmark(issueId: Int, storyId: Int)
}
