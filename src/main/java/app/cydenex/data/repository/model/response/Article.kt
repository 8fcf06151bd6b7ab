package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * An article (story) of an issue as shown in article lists.
 */
data class Article(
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
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("publication_name")
    val publicationName: String? = null,
    @SerializedName("issue_name")
    val issueName: String? = null,
    @SerializedName("published_at")
    val publishedAt: String? = null
)
