package app.interactor

/**
 * Which payment methods the app offers, from the configuration.
 */
interface PaymentMethodContract {
    fun isPaypalSupported(): Boolean
    fun isBraintreeSupported(): Boolean
    fun isGoogleInAppSupported(): Boolean
    fun shouldIgnoreCountryValidation(): Boolean
}
