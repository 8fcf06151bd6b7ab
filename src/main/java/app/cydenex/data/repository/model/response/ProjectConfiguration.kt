package app.cydenex.data.repository.model.response

import app.data.remote.model.dto.ConsentRequiredCountry
import app.data.remote.model.dto.CountryCurrencyConfig
import com.google.gson.annotations.SerializedName

/**
 * Project-wide settings: countries needing explicit consent and each country's default currency.
 */
data class ProjectConfiguration(
    @SerializedName("countries_requiring_consent")
    val countriesRequiringConsent: List<ConsentRequiredCountry> = emptyList(),
    @SerializedName("countries_default_currencies")
    val countriesDefaultCurrencies: List<CountryCurrencyConfig> = emptyList()
)
