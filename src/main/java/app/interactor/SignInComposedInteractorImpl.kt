/*
 * Runs email and password sign-in, then may update the user's payment profile. The update happens
 * unless configuration says to skip it. It saves country and state for the current user id, reads
 * back the stored country code and, if one exists, overrides the matched payment country with it.
 * The steps must stay in this order, because userId and the codes are read only after sign-in and
 * the save.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository
import app.prefs.UserPreferences

class SignInComposedInteractorImpl(private val signInInteractor: SignInForm,
                                   private val paymentCountryInfoInteractor: PaymentInfoStorageInteractor,
                                   private val userManagerRepository: UserPreferences,
                                   private val configurationRepository: ConfigurationRepository,
                                   private val paymentProfileMatchCountryInteractor: PaymentProfileCountryInteractor) : SignInComposedInteractor {
    override suspend fun signIn(email: String, password: String) {
        signInInteractor.signIn(email, password)
        // If signIn throws, the exception propagates and no payment step runs.
        if (configurationRepository.shouldSkipPaymentProfileUpdate()) {
            return
        }
        paymentCountryInfoInteractor.saveCountryAndStateToUserPaymentProfile(userManagerRepository.userId)
        val paymentProfileCountryCode = userManagerRepository.getPaymentProfileCountryCode()
        // A null or empty country code skips the override. The state code is passed exactly as
        // read, with no check of its own.
        if (!paymentProfileCountryCode.isNullOrEmpty()) {
            val paymentProfileStateCode = userManagerRepository.getPaymentProfileStateCode()
            paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(paymentProfileCountryCode, paymentProfileStateCode)
        }
    }
}
