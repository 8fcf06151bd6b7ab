package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A story matched by a search.
 */
data class StorySearchResult(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("issue_id")
    val issueId: Int = 0,
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("excerpt")
    val excerpt: String? = null,
    @SerializedName("publication_name")
    val publicationName: String? = null,
    @SerializedName("issue_name")
    val issueName: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("relevance")
    val relevance: Double = 0.0
)
