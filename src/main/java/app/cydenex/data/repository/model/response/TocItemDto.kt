package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * One story of an issue's table of contents.
 */
data class TocItemDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("excerpt")
    val excerpt: String? = null,
    @SerializedName("reading_time")
    val readingTime: Int = 0,
    @SerializedName("image_landscape")
    val imageLandscape: String? = null,
    @SerializedName("image_portrait")
    val imagePortrait: String? = null,
    @SerializedName("page")
    val page: Int = 0
)
