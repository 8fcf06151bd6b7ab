/*
 * Matches the payment profile country against the catalog API and stores the result.
 * overridePaymentProfileMatchedCountry always stores a country, either the API's first match or
 * the caller's own codes. savePaymentProfileMatchedCountry runs it only while the matched flag in
 * user preferences is unset.
 */
package app.interactor

import app.interactor.PaymentInfoStorageInteractor
import app.prefs.UserPreferences
import app.remote.CatalogApi

class PaymentProfileCountryMatcher(
    private val newsstandsApiRepository: CatalogApi,
    private val paymentInfoStorageInteractor: PaymentInfoStorageInteractor,
    private val userManagerRepository: UserPreferences
) : PaymentProfileCountryInteractor {

    override suspend fun overridePaymentProfileMatchedCountry(
        countryCode: String,
        provinceCode: String?
    ) {
        // The caller's codes are used when the API returns an empty list or throws. For example,
        // an empty result for "CA" stores "CA" with the given province.
        val countryData = try {
            val matchedCountry = newsstandsApiRepository.checkMatchCountry(countryCode)

            if (matchedCountry.isNotEmpty())
                CountryData(
                    matchedCountry[0].countryCode!!,
                    matchedCountry[0].provinceCode
                )
            else CountryData(
                countryCode,
                provinceCode
            )
        } catch (e: Exception) {
            CountryData(
                countryCode,
                provinceCode
            )
        }
        paymentInfoStorageInteractor.storeUserPaymentProfileCountryAndStateCode(
            countryData.countryCode,
            countryData.provinceCode
        )
    }

    /**
     * If a country is given and the payment profile country has not been matched yet,
     * overrides the matched country and marks it as matched.
     */
    override suspend fun savePaymentProfileMatchedCountry(
        countryCode: String,
        provinceCode: String?
    ) {
        // The matched flag is set only after the override returns, so a failure while storing
        // leaves it unset and a later call tries again.
        if (countryCode.isNotEmpty() && !userManagerRepository.isPaymentProfileCountryMatched()) {
            overridePaymentProfileMatchedCountry(countryCode, provinceCode)
            userManagerRepository.setPaymentProfileCountryMatched()
        }
    }
}
