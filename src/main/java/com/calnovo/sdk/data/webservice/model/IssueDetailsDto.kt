package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * An issue as the reader reads it from the content backend, with the publication it belongs to.
 */
data class IssueDetailsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("publication_id") val publicationId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("cover_image") val coverImage: String,
    @SerializedName("publication") val publication: IssuePublicationDto
)

data class IssuePublicationDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
