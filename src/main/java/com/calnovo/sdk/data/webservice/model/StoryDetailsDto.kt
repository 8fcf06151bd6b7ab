/*
 * Holds the full JSON of one story as Gson maps it: its text, paging, images and the template that
 * goes with it. Gson matches keys by @SerializedName, so Kotlin names may differ from the JSON, as
 * image reads the "images" array.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class StoryDetailsDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("strap_line") val strapLine: String?,
    @SerializedName("intro") val intro: String?,
    @SerializedName("preview") val preview: Int,
    @SerializedName("priority") val priority: Int,
    @SerializedName("starting_page") val startingPage: String?,
    @SerializedName("page_range") val pageRange: String?,
    @SerializedName("content") val content: String,
    @SerializedName("feature_image") val featureImage: String,
    @SerializedName("images") val image: List<StoryImageDto>?,
    @SerializedName("template") val template: TemplateDto
)
