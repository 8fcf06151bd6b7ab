package app.cydenex.data.repository.auth

import com.google.gson.annotations.SerializedName

/**
 * What the external (FH) login page reports once the user has signed in there.
 */
data class ExternalAuthResponse(
    @SerializedName("accountId")
    val accountId: String? = null,
    @SerializedName("email")
    val email: String? = null
)
