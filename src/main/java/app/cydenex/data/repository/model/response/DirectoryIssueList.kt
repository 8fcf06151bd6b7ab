package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Issues of one category (directory) list.
 */
data class DirectoryIssueList(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("issues")
    val issues: List<PublicationIssue>? = null
)
