package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory

/**
 * The text reader of a downloaded issue: its stories, the text tool settings, and where the user
 * stopped reading.
 */
interface HtmlReaderInteractor : HtmlFeaturedArticleReaderInteractor {
    fun getIssueStories(issueId: Int): List<TocStory>
    fun saveLastStoryRead(issueInformation: IssueInformation, storyId: Int)
}
