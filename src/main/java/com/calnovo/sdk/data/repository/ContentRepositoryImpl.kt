/*
 * Serves issue details and featured articles from the backend through ReaderWebservice.call, which
 * unwraps each response and turns failures into CalnovoErrorType errors.
 */
package com.calnovo.sdk.data.repository

import com.calnovo.sdk.data.webservice.ReaderWebservice
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import com.calnovo.sdk.domain.repository.FeaturedArticleRepository
import com.calnovo.sdk.domain.repository.IssueRepository

/**
 * Issues and stories read from the content backend.
 */
class ContentRepositoryImpl(private val webservice: ReaderWebservice) : IssueRepository, FeaturedArticleRepository {

    override suspend fun getIssueDetail(cydenexId: Int, issueId: Int): IssueDetailsDto =
        webservice.call { getIssueDetail(cydenexId, issueId) }

    /**
     * issueId is not sent; the story is looked up by store id and story id alone.
     */
    override suspend fun getFeaturedArticle(cydenexId: Int, issueId: Int, storyId: Int): StoryDetailsDto =
        webservice.call { getStoryDetail(cydenexId, storyId) }
}
