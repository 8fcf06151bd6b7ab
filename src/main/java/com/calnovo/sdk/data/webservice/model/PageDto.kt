package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * One page of an issue: its number from 1, where its PDF file is, and whether it is an ad page.
 */
data class PageDto(
    @SerializedName("page") val page: Int,
    @SerializedName("url") val url: String,
    @SerializedName("ad") val ad: Boolean = false
)
