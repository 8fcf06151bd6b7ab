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
    val lastDigits: String? = null
)
