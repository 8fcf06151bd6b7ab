package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.webservice.model.StoryDetailsDto

/**
 * Stories with their body, as the content backend gives them.
 */
interface FeaturedArticleRepository {
    suspend fun getFeaturedArticle(cydenexId: Int, issueId: Int, storyId: Int): StoryDetailsDto?
}
