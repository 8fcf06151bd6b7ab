package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Entitlement verification for a user on a platform.
 */
data class VerificationResponse(
    @SerializedName("verified")
    val verified: Boolean = false,
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("entitled_issue_ids")
    val entitledIssueIds: List<Int>? = null
)
