/*
 * Resolves the country and currency for the current user. A logged-in user's non-empty payment
 * profile country takes priority; otherwise the country is parsed from a locale code and the
 * currency falls back to the caller's default. getCountryCode and getCurrencyCode use the same
 * login and non-empty test, so they agree on which source applies.
 */
package app.interactor

import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.repository.database.ProjectConfigurationRepository

class CountryCurrencyInteractor2(
    private val newsstandsApiRepository: CatalogApi,
    private val userManagerRepository: UserPreferences,
    private val projectConfigurationRepository: ProjectConfigurationRepository
) : CountryCurrencyInteractor {

    override suspend fun getAssociatedCountryCurrency(countryCode: String, defaultCurrency: String): String {
        // Asks the catalog API for the country associated with countryCode. A null currencyCode in
        // the answer yields defaultCurrency.
        return newsstandsApiRepository.getCydenexAssociatedCountry(countryCode)
            .currencyCode ?: defaultCurrency
    }

    /**
     * The payment profile country is used only for a logged-in user with a non-empty value.
     * Otherwise it is taken from the locale, preferring the argument over the stored cydenex
     * locale.
     */
    override fun getCountryCode(localeCode: String?): String {
        var countryCode = userManagerRepository.getPaymentProfileCountryCode()
        if (!userManagerRepository.isUserLogged || countryCode.isEmpty()) {
            val cydenexLocaleCode = localeCode ?: userManagerRepository.cydenexLocaleCode
            countryCode = if (cydenexLocaleCode.contains("_")) {
                // Takes the part after the first underscore, so "en_GB" gives "GB".
                cydenexLocaleCode.split("_".toRegex()).dropLastWhile { it.isEmpty() }[1]
            } else {
                ""
            }
        }
        return countryCode
    }

    override suspend fun getCurrencyCode(defaultCurrency: String?): String? {
        val countryCode = userManagerRepository.getPaymentProfileCountryCode()
        return if (!userManagerRepository.isUserLogged || countryCode.isEmpty()) {
            defaultCurrency
        } else {
            projectConfigurationRepository.getDefaultCurrencyForCountry(countryCode)
        }
    }
}
