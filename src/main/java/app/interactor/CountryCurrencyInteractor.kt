package app.interactor

/**
 * The country and currency prices are shown in: the payment profile's country for signed-in
 * users who have one, otherwise the store's locale.
 */
interface CountryCurrencyInteractor {
    suspend fun getAssociatedCountryCurrency(countryCode: String, defaultCurrency: String): String
    fun getCountryCode(localeCode: String?): String
    suspend fun getCurrencyCode(defaultCurrency: String?): String?
}
