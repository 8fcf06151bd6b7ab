/*
 * Cancellable checkout contract for price and coupon checks, loading and editing the payment
 * profile, the purchase itself and the legal pages.
 */
package app.issue.toc

import app.presenter.CancellableTasks

interface CheckoutView : CancellableTasks {
    fun doPurchase(googleSkuId: String? = null)
    fun getUpdatedPrice()
    fun checkPriceWithCouponCode(couponCode: String)
    fun clickEditPaymentProfile()
    fun getPaymentProfile(isUpdateUI: Boolean = false)
    fun onClickPurchaseButton()
    fun openTermsOfService()
    fun openCancelAnytime()
}
