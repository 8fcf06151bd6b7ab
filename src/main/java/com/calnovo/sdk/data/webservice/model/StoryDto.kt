/*
 * Holds a story entry read by Gson, with thumbnail taken from the "feature_image" key, plus its
 * images and template. Stories sort by priority through compareTo.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("starting_page") val startingPage: String,
    @SerializedName("page_range") val pageRange: String,
    @SerializedName("feature_image") val thumbnail: String,
    @SerializedName("images") val image: List<StoryImageDto>?,
    @SerializedName("template") val template: TemplateDto
) : Comparable<StoryDto> {

    override fun compareTo(other: StoryDto): Int {
        // Lower priority sorts first: priorities 1 and 3 give a negative result, so 1 comes before
        // 3.
        val comparisonResult = priority.compareTo(other.priority)
        return if (comparisonResult == 0) priority - other.priority else comparisonResult
    }
}
