/*
 * Keeps story bookmarks in the reader's content. A lookup scans every stored story bookmark for
 * the issue and story pair. An addition copies the issue's and the story's display fields into a
 * new bookmark owned by the content's user. A deletion removes every match.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.external.TocStory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Story bookmarks kept in the reader's content, owned by the signed-in user.
 */
class BookmarkInteractorImpl(private val content: CalnovoProContent) : BookmarkInteractor {

    override fun isStoryBookmarked(issueId: Int, storyId: Int): Boolean =
        content.getStoryBookmarks().any { it.issueId == issueId && it.storyId == storyId }

    override fun addStoryBookmark(issueInformation: IssueInformation, story: TocStory) {
        // The timestamp is formatted in UTC with a literal Z suffix and Locale.US, so the text
        // does not depend on the device's time zone or locale.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        content.addStoryBookmark(StoryBookmark().apply {
            publicationId = issueInformation.publicationId
            issueId = issueInformation.issueId
            storyId = story.storyId
            storyTitle = story.title
            storyThumbnail = story.thumbnail
            publicationName = issueInformation.publicationName
            issueName = issueInformation.issueName
            issueCover = issueInformation.coverUrl
            updatedAt = now
            setOwnerId(content.userId)
        })
    }

    override fun deleteStoryBookmark(issueId: Int, storyId: Int) {
        // Every bookmark that matches the pair is removed, so duplicates go together; when nothing
        // matches, an empty list is passed.
        content.deleteStoryBookmarks(content.getStoryBookmarks().filter { it.issueId == issueId && it.storyId == storyId })
    }
}
