/*
 * Contract for the locally stored per-country settings. Lookups suspend and take a country code,
 * while the list inserts return an RxJava Observable of Boolean.
 */
package app.repository.database

import app.data.remote.model.dto.ConsentRequiredCountry
import app.data.remote.model.dto.CountryCurrencyConfig
import rx.Observable

/**
 * Local store of the project's per-country configuration: explicit-consent countries and default
 * currencies.
 */
interface ProjectConfigurationRepository {
    suspend fun countryRequiresExplicitConsent(countryCode: String): Boolean
    suspend fun getDefaultCurrencyForCountry(countryCode: String): String
    fun insertCountriesConsentRequired(countriesConsentRequired: List<ConsentRequiredCountry>): Observable<Boolean>
    fun insertCountriesDefaultCurrency(countriesDefaultCurrency: List<CountryCurrencyConfig>): Observable<Boolean>
}
