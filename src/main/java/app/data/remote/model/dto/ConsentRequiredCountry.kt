package app.data.remote.model.dto

import com.google.gson.annotations.SerializedName

/**
 * A country where sign-up needs the user's explicit consent.
 */
data class ConsentRequiredCountry(
    @SerializedName("country_code")
    val countryCode: String = ""
)
