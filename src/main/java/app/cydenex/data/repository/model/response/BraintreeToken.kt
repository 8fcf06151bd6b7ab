package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A client token for the payment SDK.
 */
data class BraintreeToken(
    @SerializedName("token")
    val token: String? = null
)
