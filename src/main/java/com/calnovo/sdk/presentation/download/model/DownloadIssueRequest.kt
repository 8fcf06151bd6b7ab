package com.calnovo.sdk.presentation.download.model

import java.io.Serializable

/**
 * An issue to download, with where its files come from.
 */
data class DownloadIssueRequest(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String = "",
    val publicationName: String = "",
    val coverUrl: String = "",
    val contentUrl: String = "",
    val priority: Int = 0
) : Serializable
