package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Whether an e-mail (or remote identifier) belongs to a registered account.
 */
data class RegisteredEmailResult(
    @SerializedName("registered")
    val registered: Boolean = false,
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("email")
    val email: String? = null
)
