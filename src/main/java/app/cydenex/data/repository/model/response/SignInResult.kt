package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A signed-in (or looked-up) user account.
 */
data class SignInResult(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("remote_identifier")
    val remoteIdentifier: String? = null,
    @SerializedName("is_guest")
    val isGuest: Boolean = false,
    @SerializedName("cydenex_id")
    val cydenexId: Int = 0
)
