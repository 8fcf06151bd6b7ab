package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A payment method to store for a user, with the holder and billing address the form collected.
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
    val provider: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null,
    @SerializedName("email")
    val email: String? = null
)
