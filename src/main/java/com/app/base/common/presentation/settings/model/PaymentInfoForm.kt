package com.app.base.common.presentation.settings.model

/**
 * What the payment method form holds when it is saved: the billing address, and either the card's
 * holder, number and expiration or the connected PayPal account's email. state is null for a
 * country without provinces; the expiration is 0 until chosen.
 */
class PaymentInfoForm {
    var address: String = ""
    var zipCode: String = ""
    var city: String = ""
    var state: String? = null
    var countryCode: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var cardNumber: String = ""
    var expirationMonth: Int = 0
    var expirationYear: Int = 0
    var paypalEmail: String = ""
}
