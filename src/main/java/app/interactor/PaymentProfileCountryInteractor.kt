package app.interactor

/**
 * The override call always asks the API for a matched country. The save call may skip it.
 */
interface PaymentProfileCountryInteractor {

    /**
     * Calls REST api and stores matched payment profile country and state/province.
     */
    suspend fun overridePaymentProfileMatchedCountry(
        countryCode: String,
        provinceCode: String?
    )

    /**
     * If needed calls REST api and stores matched payment profile country and state/province.
     */
    suspend fun savePaymentProfileMatchedCountry(countryCode: String, provinceCode: String?)

}
