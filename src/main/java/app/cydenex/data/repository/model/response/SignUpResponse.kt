package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * The account created by a sign-up.
 */
data class SignUpResponse(
    @SerializedName("user")
    val user: SignInResult = SignInResult(),
    @SerializedName("token")
    val token: String? = null
)
