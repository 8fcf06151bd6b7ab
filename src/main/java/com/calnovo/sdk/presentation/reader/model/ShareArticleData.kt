package com.calnovo.sdk.presentation.reader.model

/**
 * An article the reader offers to share. Featured articles carry their issue and publication;
 * external articles carry only the author and their URL.
 */
data class ShareArticleData(
    val articleName: String,
    val issueName: String,
    val publicationName: String,
    val publicationId: Int,
    val issueId: Int,
    val articleId: Int,
    val articleThumbnail: String,
    val authorName: String? = null,
    val externalUrl: String? = null
)
