package app.interactor

import app.prefs.UserPreferences

/**
 * Keeps the country and state of the user's payment profile in the user preferences.
 */
interface PaymentInfoStorageInteractor {

    /**
     * Reads the user's payment profile from the backend and stores its country and state.
     */
    suspend fun saveCountryAndStateToUserPaymentProfile(userId: Long)

    fun storeUserPaymentProfileCountryAndStateCode(countryCode: String, stateCode: String?)
}

class PaymentInfoStorageInteractorImpl(
    private val userRepository: UserRepository,
    private val userManagerRepository: UserPreferences
) : PaymentInfoStorageInteractor {

    override suspend fun saveCountryAndStateToUserPaymentProfile(userId: Long) {
        val paymentProfile = userRepository.getUserPaymentProfile(userId)
        val countryCode = paymentProfile.countryCode
        if (!countryCode.isNullOrEmpty()) {
            storeUserPaymentProfileCountryAndStateCode(countryCode, paymentProfile.provinceCode)
        }
    }

    override fun storeUserPaymentProfileCountryAndStateCode(countryCode: String, stateCode: String?) {
        userManagerRepository.savePaymentProfileCountryAndStateCode(countryCode, stateCode)
    }
}
