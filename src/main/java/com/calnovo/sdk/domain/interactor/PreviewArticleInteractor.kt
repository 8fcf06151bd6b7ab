package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * The table-of-contents entry of a story, for its preview.
 */
interface PreviewArticleInteractor {
    suspend fun getIssueTocArticleInformation(issueId: Int, storyId: Int): IssueTocInformation
}
