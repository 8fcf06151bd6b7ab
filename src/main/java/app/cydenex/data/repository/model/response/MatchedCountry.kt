package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A country match (country and province code) for a payment profile; also the payment profile record itself.
 */
data class MatchedCountry(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("province_code")
    val provinceCode: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("last_digits")
    val lastDigits: String? = null,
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
