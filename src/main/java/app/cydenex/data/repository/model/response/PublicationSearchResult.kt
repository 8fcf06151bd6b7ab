package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A publication matched by a search, with its latest issue.
 */
data class PublicationSearchResult(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("issue_id")
    val issueId: Int = 0,
    @SerializedName("issue_name")
    val issueName: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("cover_date")
    val coverDate: String? = null,
    @SerializedName("relevance")
    val relevance: Double = 0.0
)
