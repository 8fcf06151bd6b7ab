/*
 * Fetches featured-article details for an issue's story and clears stored featured-article
 * content.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation

internal interface FeaturedArticleInteractor {

    suspend fun getFeaturedArticle(
        issueId: Int,
        storyId: Int
    ): FeaturedArticleInformation

    fun deleteFeaturedArticle()

}
