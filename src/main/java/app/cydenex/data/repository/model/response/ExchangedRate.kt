package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Exchange rate of a country's currency.
 */
data class ExchangedRate(
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("rate")
    val rate: Double = 0.0
)
