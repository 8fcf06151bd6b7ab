package app.issue.toc

import app.subscription.ProductItem
import app.payment.UserPaymentProfileView
import com.braintreepayments.api.o.j0
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Interface used to execute functions related to the Purchase flow screen.
 */
interface PurchaseFlowView : BaseView {
    /**
     * Nullable, so the view may have no product set.
     */
    val productPurchaseView: ProductItem?
    fun getSourceScreen(): String
    /**
     * A source screen used for payment-profile updates, separate from sourceScreen.
     */
    fun getPaymentUpdateSourceScreen(): String
    fun getSignInTitle(): String
    fun showToolbarSubscription()
    fun showToolbarIssue()
    fun showToolbarBundle()
    fun allowRotationUI()
    fun blockRotationUI()
    fun hideState(show: Boolean)
    /**
     * Payment-profile and purchase failures each have their own network and unexpected callbacks.
     */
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
    fun showPriceInfo(info: String, currency: String, description: String, billingName: String?)
    fun showNumberOfIssues(amount: Int)
    fun showAddCouponCode()
    fun onCouponApplied(couponCode: String?, instruction: String?, message: String)
    fun onCouponNotApplied()
    fun onCouponUnexpectedError()
    fun showBillingInfo(
        firstName: String,
        addressLine1: String,
        countryMobileCode: String,
        mobileNumber: String
    )

    fun showPaypalPaymentProfile(userEmail: String)
    fun showCreditCardPaymentProfile(response: UserPaymentProfileView)
    fun onBrainTreeTokenReceived(token: String)
    fun performPaymentVerification(paymentRequest: j0)
    /**
     * Issue id comes first here, but publication id comes first in the method below.
     */
    fun notifyIssuePurchaseDone(issueDetailId: Int, publicationId: Int)
    fun notifyMagazineSubscriptionPurchaseDone(publicationId: Int, issueId: Int)
}
