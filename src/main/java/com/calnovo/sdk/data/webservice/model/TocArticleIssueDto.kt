/*
 * Holds an issue's name and numeric id, read from the JSON "name" and "id" keys.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class TocArticleIssueDto(
    @SerializedName("name")
    val issueName: String,
    @SerializedName("id")
    val issueId: Int
)
