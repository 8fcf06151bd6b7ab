/*
 * Base view for the purchase flow screen. It chooses a toolbar per product kind and shows price,
 * tax and coupon results. It displays billing details and a PayPal or credit-card payment profile,
 * and runs Braintree token and 3-D Secure verification. Separate error callbacks cover the payment
 * profile, purchase, verification and coupon steps.
 */
package app.issue.toc

import app.subscription.ProductItem
import app.payment.UserPaymentProfileView
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Interface used to execute functions related to the Purchase flow screen.
 */
interface PurchaseFlowView : BaseView {
    /**
     * Nullable, so implementations may have no product to purchase.
     */
    val productPurchaseView: ProductItem?
    fun getSourceScreen(): String
    fun getPaymentUpdateSourceScreen(): String
    fun getSignInTitle(): String
    fun showToolbarSubscription()
    fun showToolbarIssue()
    fun showToolbarBundle()
    /**
     * Works in pairs with blockRotationUI, so a screen that blocks rotation during a step needs
     * this call to restore it.
     */
    fun allowRotationUI()
    fun blockRotationUI()
    fun hideState(hidden: Boolean)
    fun onPaymentProfileNetworkError()
    fun onPaymentProfileUnexpectedError()
    fun onPurchaseNetworkError()
    fun onPurchaseUnexpectedError()
    /**
     * The payment verification gave no usable nonce.
     */
    fun onVerificationUnexpectedError()
    fun showDisclaimerPublicationRestricted()
    fun showBlockingLoadingNonDismissable()
    fun hideLoading()
    fun showPriceError()
    /**
     * All amounts arrive as strings, so formatting happens before this call; vatNumber may be
     * null.
     */
    fun showPriceInfo(initialPrice: String, tax: String, totalPrice: String, vatNumber: String?)
    fun showNumberOfIssues(amount: Int)
    fun showAddCouponCode()
    fun onCouponApplied(appliedCoupon: String?, appliedTotal: String?, totalPrice: String)
    fun onCouponNotApplied()
    fun onCouponUnexpectedError()
    fun showBillingInfo(
        address: String,
        city: String,
        state: String,
        country: String
    )

    fun showPaypalPaymentProfile(userEmail: String)
    fun showCreditCardPaymentProfile(creditCardProfile: UserPaymentProfileView)
    fun onBrainTreeTokenReceived(token: String)
    fun performPaymentVerification(paymentRequest: ThreeDSecureRequest)
    /**
     * Issue and subscription completions use separate callbacks, each with the issueId and the
     * orderId.
     */
    fun notifyIssuePurchaseDone(issueId: Int, orderId: Int)
    fun notifyMagazineSubscriptionPurchaseDone(issueId: Int, orderId: Int)
}
