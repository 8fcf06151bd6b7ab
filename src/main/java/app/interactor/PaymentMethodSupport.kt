/*
 * Reports which payment methods are enabled and whether country validation is skipped. Each answer
 * comes straight from the configuration repository, with no caching or added logic.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository

@Suppress("unused")
class PaymentMethodSupport(
    private val configurationRepository: ConfigurationRepository
) : PaymentMethodContract {
    override fun isPaypalSupported(): Boolean = configurationRepository.isPaypalSupported()
    override fun isBraintreeSupported(): Boolean = configurationRepository.isBraintreeSupported()
    override fun isGoogleInAppSupported(): Boolean = configurationRepository.isGoogleInAppSupported
    override fun shouldIgnoreCountryValidation(): Boolean = configurationRepository.shouldIgnoreCountryValidation()
}
