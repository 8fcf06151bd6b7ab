/*
 * Wraps the table-of-contents article metadata object found under the JSON "metadata" key.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class TocArticleInformationDto(
    @SerializedName("metadata")
    val articleMetadata: TocArticleMetadataDto
)
