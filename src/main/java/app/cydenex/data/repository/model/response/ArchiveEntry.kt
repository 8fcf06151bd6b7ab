package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * One issue of a user's library to archive or unarchive.
 */
data class ArchiveEntry(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("issue_id")
    val issueId: Int = 0
)
