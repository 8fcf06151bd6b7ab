package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * One page of an issue: its number from 1 and where its PDF file is.
 */
data class PageDto(
    @SerializedName("page") val page: Int,
    @SerializedName("url") val url: String
)
