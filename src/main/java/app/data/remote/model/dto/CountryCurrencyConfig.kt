package app.data.remote.model.dto

import com.google.gson.annotations.SerializedName

/**
 * The default currency of a country.
 */
data class CountryCurrencyConfig(
    @SerializedName("country_code")
    val countryCode: String = "",
    @SerializedName("currency_code")
    val currencyCode: String = ""
)
