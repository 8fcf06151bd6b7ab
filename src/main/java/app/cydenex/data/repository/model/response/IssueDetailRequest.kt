package app.cydenex.data.repository.model.response

import app.cydenex.data.repository.model.SubscriptionDto
import com.google.gson.annotations.SerializedName

/**
 * A publication with its latest issue, its issue list and its subscription offers.
 */
data class IssueDetailRequest(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("publisher")
    val publisher: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("latest_issue")
    val latestIssue: IssueData? = null,
    @SerializedName("issues")
    val issues: List<IssueData>? = null,
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionDto>? = null
)
