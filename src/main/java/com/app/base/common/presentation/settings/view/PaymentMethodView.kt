package com.app.base.common.presentation.settings.view

import app.model.Region
import app.payment.UserPaymentProfileView
import com.app.base.common.presentation.settings.model.PaymentInfoForm
import com.braintreepayments.api.models.PayPalAccountNonce

/**
 * The payment method screen (add or edit a card or a PayPal account) as its presenter sees it.
 */
interface PaymentMethodView {
    /**
     * ISO alpha-3 country codes mapped to their position in the country selector.
     */
    val alphaThreeCountryCodes: Map<String, Int>?

    /**
     * The user's current profile; null or not valid when there is none yet.
     */
    fun onPaymentProfileReceived(userPaymentProfileView: UserPaymentProfileView?)
    fun getCountrySpinnerPositionSelected(): Int?
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun showCountrySelector(countries: Array<Region>)
    fun setCountrySelectorAtPosition(position: Int)
    fun showProvincesSelector(provinces: Array<Region>)
    fun setProvinceSelectorAtPosition(position: Int)
    fun setProvinceSelectorVisibility(isVisible: Boolean)
    fun showExpirationMonthSelector(months: Array<String>, selectionMonth: Int)
    fun showExpirationYearSelector(years: Array<String>)
    fun showDifferentCountryOfIssuanceDialog()
    fun onPaymentMethodUpdated(userPaymentProfileView: UserPaymentProfileView)
    fun onCountryAlphaThreeCodesReceived(alphaThreeCountriesCodes: Map<String, Int>)
    fun onNetworkError()
    fun onUnexpectedError()
    fun onError(errorCode: String, errorMessage: String)
    fun showPaymentMethodBraintree()
    fun hidePaymentMethodBraintree()
    fun showPaymentMethodPaypal()
    fun hidePaymentMethodPaypal()
    fun updatePaypalInfo(payPalAccountNonce: PayPalAccountNonce)
    fun getRegionByPosition(position: Int): Region?
    fun getSourceScreen(): String
    fun getPaymentInfoFormView(isPayPal: Boolean): PaymentInfoForm
    fun onBrainTreeTokenReceived(clientToken: String?)
}
