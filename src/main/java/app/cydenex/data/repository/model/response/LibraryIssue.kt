package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * An issue a user is entitled to.
 */
data class LibraryIssue(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("issue_id")
    val issueId: Int = 0,
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("publication_name")
    val publicationName: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("cover_date")
    val coverDate: String? = null,
    @SerializedName("entitled_at")
    val entitledAt: String? = null,
    @SerializedName("archived")
    val archived: Boolean = false,
    /** Set when the issue came through a checkout; revoked once the checkout has expired. */
    @SerializedName("checkout_id")
    val checkoutId: Int = 0,
    @SerializedName("revoked")
    val revoked: Boolean = false
)
