package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Whether a publication may be sold in a country.
 */
data class CountryRestriction(
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("allowed")
    val allowed: Boolean = false
)
