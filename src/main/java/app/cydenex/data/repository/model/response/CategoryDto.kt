package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A category as the backend sends it.
 */
data class CategoryDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("issue_count")
    val issueCount: Int = 0
)
