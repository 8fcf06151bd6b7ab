package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A payment method to store for a user.
 */
data class PaymentProfileRequest(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("nonce")
    val nonce: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("province_code")
    val provinceCode: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("provider")
    val provider: String? = null
)
