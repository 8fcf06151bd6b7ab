/*
 * Shows a purchase confirmation screen for the product passed in the launching intent and relays
 * user actions to an injected CheckoutView presenter. The presenter calls back into this activity
 * through the PurchaseFlowView methods to fill in price, payment profile, billing and coupon
 * views, and to report errors. onCreate sets the layout, injects the presenter, wires click
 * listeners and fills product details by product type, then onResume asks for the payment profile
 * on every resume. Payment goes through Braintree: a token creates a BraintreeFragment, 3D Secure
 * verification runs on it, and the resulting nonce is handed back to the presenter to complete the
 * purchase.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import app.di.component.PurchaseConfirmationComponent
import app.di.module.PurchaseConfirmationModule
import app.errors.EmailMaskUtils
import app.issue.toc.CheckoutView
import app.issue.toc.PurchaseFlowView
import app.issue.toc.event.PurchaseDoneEvent
import app.navigation.util.StringUtils2
import app.payment.UserPaymentProfileView
import app.subscription.ProductItem
import app.subscription.ProductType
import app.ui.extensions.ImageLoader
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.addClickableSpan
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.ThreeDSecure
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PaymentMethodNonce
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.CouponCodeDialogFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import kotlinx.android.synthetic.main.activity_purchase_confirmation.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class PurchaseConfirmationActivity : BaseActivity(), PurchaseFlowView, CouponCodeDialogFragment.CouponCodeActionsListener, BraintreeErrorListener, PaymentMethodNonceCreatedListener {

    /**
     * Stays null until onBrainTreeTokenReceived succeeds; performPaymentVerification checks for
     * null and reports an unexpected error instead of verifying.
     */
    private var braintreeFragment: BraintreeFragment? = null

    /**
     * Set by initializeInjector in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CheckoutView
    /**
     * Assigned in setToolbarTitle, which looks the toolbar up again on every call.
     */
    private lateinit var toolbar: CalnovoToolbar
    /**
     * One dialog instance is reused for every opening, so later calls such as
     * dismissAfterCouponApplied and onCouponCodeError reach the same dialog that was shown.
     */
    private val couponCodeDialogFragment by lazy {
        CouponCodeDialogFragment.newInstance()
    }
    /**
     * Read lazily from the EXTRA_PRODUCT_PURCHASE parcelable; the !! operators make a missing
     * intent, extras or parcelable throw NullPointerException on first access, which
     * setInitialData triggers during onCreate.
     */
    override val productPurchaseView: ProductItem by lazy {
        intent!!.extras!!.getParcelable<ProductItem>(EXTRA_PRODUCT_PURCHASE)!!
    }

    override fun allowRotationUI() {
        EmailMaskUtils.restoreRotation(this)
    }

    override fun blockRotationUI() {
        EmailMaskUtils.blockRotation(this)
    }

    override fun getPaymentUpdateSourceScreen(): String {
        return getString(R.string.an_value_payment_info_source_screen_purchase_confirmation)
    }

    override fun getSignInTitle(): String {
        return getString(R.string.sign_in_button)
    }

    override fun getSourceScreen(): String {
        return getString(SdkR.string.zsdk_an_value_sourcescreen_issue_profile)
    }

    override fun hideLoading() {
        SnackbarUtils.hideLoadingDialog(this)
    }

    override fun hideState(hidden: Boolean) {
        row_state.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    override fun initializeInjector() {
        PurchaseConfirmationComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .purchaseConfirmationModule(PurchaseConfirmationModule(this))
                .build()
                .inject(this)
    }

    /**
     * The third argument is true here and false in notifyMagazineSubscriptionPurchaseDone, which
     * is the only difference between the two events.
     */
    override fun notifyIssuePurchaseDone(issueId: Int, orderId: Int) {
        EventBus.getDefault().post(PurchaseDoneEvent(issueId, orderId, true))
    }

    override fun notifyMagazineSubscriptionPurchaseDone(issueId: Int, orderId: Int) {
        EventBus.getDefault().post(PurchaseDoneEvent(issueId, orderId, false))
    }

    /**
     * Only the two request codes in the companion object are handled; any other code is ignored
     * after the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE_CHOOSE_PAYMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After a new payment method is chosen, the profile is reloaded with true and
                    // any applied coupon is dropped, which also requests the price again with an
                    // empty coupon.
                    presenter.getPaymentProfile(true)
                    deleteCouponApplied()
                }
            }
            REQUEST_CODE_PURCHASE_TYPE -> {
                // Only RESULT_OK refreshes the price; a cancelled or failed result closes this
                // screen.
                if (resultCode == Activity.RESULT_OK)
                    presenter.getUpdatedPrice()
                else
                    finish()
            }
        }
    }

    /**
     * An invalid token is only logged, leaving braintreeFragment null, so a later
     * performPaymentVerification falls back to the unexpected error snackbar.
     */
    override fun onBrainTreeTokenReceived(token: String) {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, token)
        } catch (exception: InvalidArgumentException) {
            Log.e(PurchaseLog.TAG, "InvalidArgumentException: $exception")
        }
    }

    /**
     * Swaps the add-coupon link for the applied-coupon block. The coupon text is overwritten only
     * when non-null, the applied total row is shown with its text or hidden when null, and the
     * total always takes totalPrice before the dialog is dismissed.
     */
    override fun onCouponApplied(appliedCoupon: String?, appliedTotal: String?, totalPrice: String) {
        hideAddCouponCode()
        appliedCoupon?.let {
            coupon_applied.text = it
        }
        appliedTotal?.let {
            coupon_applied_total.setVisible()
            coupon_applied_total.text = it
        } ?: coupon_applied_total.setGone()
        tv_total.text = totalPrice
        coupon_code_applied_title.setVisible()
        coupon_applied_container.setVisible()
        couponCodeDialogFragment.dismissAfterCouponApplied()
    }

    override fun onCouponCodeSubmitted(coupon: String) {
        presenter.checkPriceWithCouponCode(coupon)
    }

    override fun onCouponNotApplied() {
        couponCodeDialogFragment.onCouponCodeError()
    }

    override fun onCouponUnexpectedError() {
        // Dismisses only when the dialog is both registered under its tag and attached, so a call
        // while it is not showing does nothing.
        if (supportFragmentManager.findFragmentByTag(CouponCodeDialogFragment.TAG) != null && couponCodeDialogFragment.isAdded)
            couponCodeDialogFragment.dismiss()
    }

    /*
        Initialize all the views of the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout must exist before the synthetic view lookups in the listeners,
        // and the presenter must be injected before any listener or setInitialData can call it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_confirmation)
        initializeInjector()
        initializeListeners()
        setInitialData()
    }

    private fun initializeListeners() {
        btn_purchase.setOnClickListener {
            presenter.onClickPurchaseButton()
        }
        btn_cancel.setOnClickListener {
            finish()
        }
        add_coupon.setOnClickListener {
            // The listener is set before each show, so the reused dialog always reports
            // submissions to this activity.
            couponCodeDialogFragment.setCouponCodeActionsListener(this)
            couponCodeDialogFragment.show(supportFragmentManager, CouponCodeDialogFragment.TAG)
        }
        edit_payment_info.setOnClickListener {
            presenter.clickEditPaymentProfile()
        }
        delete_coupon.setOnClickListener {
            deleteCouponApplied()
        }
    }

    /**
     * Any Braintree error, including one during 3DS verification, is logged and shown as the
     * generic purchase error snackbar.
     */
    override fun onError(e: Exception?) {
        Log.e(PurchaseLog.TAG, "Unexpected error performing 3DS verification: " + e?.message)
        onPurchaseUnexpectedError()
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        // The nonce produced after verification goes straight to the presenter, which performs the
        // purchase with the value from c().
        presenter.doPurchase(paymentMethodNonce.c())
    }

    override fun onPaymentProfileNetworkError() {
        // Profile errors use an indefinite snackbar whose retry calls getPaymentProfile with no
        // argument; the purchase errors below use a long snackbar with no action.
        val snackbar = SnackbarUtils.makeSnackbar(this, getString(R.string.network_error), Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) {
            presenter.getPaymentProfile()
        }
        snackbar?.show()
    }

    override fun onPaymentProfileUnexpectedError() {
        val snackbar = SnackbarUtils.makeSnackbar(this, getString(R.string.unexpected_error), Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) {
            presenter.getPaymentProfile()
        }
        snackbar?.show()
    }

    override fun onPurchaseNetworkError() {
        val snackbar = SnackbarUtils.makeSnackbar(this, getString(R.string.network_error), Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.show()
    }

    override fun onPurchaseUnexpectedError() {
        val snackbar = SnackbarUtils.makeSnackbar(this, getString(R.string.unexpected_error), Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the payment and purchase-type screens, so
        // the shown profile is reloaded each time.
        presenter.getPaymentProfile()
    }

    override fun onVerificationUnexpectedError() {
        onPurchaseUnexpectedError()
    }

    /**
     * The nonce or error comes back later through onPaymentMethodNonceCreated or onError, which
     * this activity implements.
     */
    override fun performPaymentVerification(threeDSecureRequest: ThreeDSecureRequest) {
        braintreeFragment?.also {
            ThreeDSecure.performVerification(it, threeDSecureRequest)
        } ?: run {
            Log.e(PurchaseLog.TAG, "Braintree is null")
            onPurchaseUnexpectedError()
        }
    }

    /**
     * Chooses the cart layout by product type. Missing fields become empty strings, or 0 issues
     * for a subscription, so a subscription with no issue count shows the subtitle formatted with
     * 0; a null subscription cover stays null and no image is loaded.
     */
    private fun setInitialData() {
        productPurchaseView.apply {
            when (type) {
                is ProductType.SingleIssue -> showSingleIssueInfo(issuePurchaseView?.coverImage ?: "", publicationName ?: "", issuePurchaseView?.issueName ?: "")
                is ProductType.Subscription -> showSubscriptionInfo(subscriptionPurchaseView?.latestIssueCover, publicationName ?: "",
                        subscriptionPurchaseView?.numberOfIssues ?: 0)
                is ProductType.Bundle -> showBundleInfo()
            }
        }
    }

    override fun showAddCouponCode() {
        add_coupon.setVisible()
    }

    override fun showBillingInfo(address: String, city: String, state: String, country: String) {
        tv_address.text = address
        tv_city.text = city
        tv_state.text = state
        tv_country.text = country
    }

    override fun showBlockingLoadingNonDismissable() {
        SnackbarUtils.showLoadingDialog(this, false)
    }

    override fun showCreditCardPaymentProfile(creditCardProfile: UserPaymentProfileView) {
        second_row.visibility = View.VISIBLE
        // Fills the card layout through String.format placeholders; the holder name joins only
        // non-null parts, so a first name with a null last name shows just the first name with no
        // trailing space.
        tv_payment_method.text = String.format(getString(R.string.payment_summary_credit_card), creditCardProfile.provider)
        tv_first_row_label.text = getString(R.string.payment_summary_card_holder)
        tv_first_row_item.text = listOfNotNull(creditCardProfile.firstName, creditCardProfile.lastName).joinToString(" ")
        tv_second_row_label.text = getString(R.string.payment_summary_card_number)
        tv_second_row_item.text = String.format(getString(R.string.payment_summary_credit_card_mask), creditCardProfile.last4)
    }

    /**
     * Not cancelable, so the only way out is the button, which also closes this screen.
     */
    override fun showDisclaimerPublicationRestricted() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(R.string.publication_country_restricted)
        alertDialogBuilder.setPositiveButton(R.string.publication_country_restricted_understanding) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.create().show()
    }

    override fun showLoading(show: Boolean) {
        SnackbarUtils.showLoadingDialog(this)
    }

    override fun showNumberOfIssues(numberOfIssues: Int) {
        tv_cart_subtitle.text = String.format(getString(R.string.subscribe_description), numberOfIssues)
    }

    override fun showPaypalPaymentProfile(paypalEmail: String) {
        // PayPal uses only the first row, so the second row is hidden; the email is masked before
        // display.
        second_row.visibility = View.GONE
        tv_payment_method.text = getString(R.string.payment_info_paypal)
        tv_first_row_label.text = getString(R.string.payment_summary_email_address)
        tv_first_row_item.text = EmailMaskUtils.maskEmail(paypalEmail)
    }

    override fun showPriceError() {
        val snackbar = SnackbarUtils.makeSnackbar(this, getString(R.string.product_price_error_message), Snackbar.LENGTH_INDEFINITE, resources.getInteger(R.integer.snackbar_max_lines))
        // Retry reloads the payment profile, as the other profile error snackbars do.
        snackbar?.setAction(getString(R.string.retry)) {
            presenter.getPaymentProfile()
        }
        snackbar?.show()
    }

    override fun showPriceInfo(initialPrice: String, tax: String, totalPrice: String, vatNumber: String?) {
        tv_order_price.text = initialPrice
        tv_vat.text = tax
        tv_total.text = totalPrice
        // The VAT label shows the VAT number only when it is neither null nor empty; otherwise it
        // is hidden.
        if (StringUtils2.isEmptyOrNull(vatNumber)) {
            tv_vat_label.setGone()
        } else {
            tv_vat_label.setVisible()
            tv_vat_label.text = vatNumber
        }
    }

    override fun showToolbarBundle() {
        setToolbarTitle(getString(R.string.purchase_payment_summary_subscribe_title))
    }

    override fun showToolbarIssue() {
        setToolbarTitle(getString(R.string.purchase_payment_summary_buy_issue_title))
    }

    override fun showToolbarSubscription() {
        setToolbarTitle(getString(R.string.purchase_payment_summary_subscribe_title))
    }

    /**
     * Delete the applied coupon. Set Again the original price.
     */
    private fun deleteCouponApplied() {
        // Restores the add-coupon link and asks the presenter for the price with an empty coupon,
        // showing loading while that request runs and hiding the applied-coupon block.
        showAddCouponCode()
        presenter.checkPriceWithCouponCode("")
        showLoading()
        coupon_applied_container.setGone()
        coupon_code_applied_title.setGone()
    }

    /**
     * Hide the add coupon code text.
     */
    private fun hideAddCouponCode() {
        add_coupon.setGone()
    }

    /**
     * Will modify create the text with clickable fields for the terms and conditions and
     * cancel anytime.
     */
    private fun addTextHyperlink(showCancelAnytime: Boolean = false) {
        // The cancel-anytime link is added only when requested, which only the subscription layout
        // does; the terms of service link is added in every case.
        if (showCancelAnytime) {
            purchase_consent.addClickableSpan(getString(R.string.cancel_anytime_item)) {
                presenter.openCancelAnytime()
            }
        }
        purchase_consent.addClickableSpan(getString(R.string.sign_up_terms_of_service)) {
            presenter.openTermsOfService()
        }
    }

    /**
     * Set up the disclaimer for the bundle view.
     * On phones, the cart summary constraints are also rearranged.
     */
    private fun showBundleInfo() {
        // The bundle layout hides the cover and cart texts and shows the brand and description
        // views instead.
        tv_aycr_brand.visibility = View.VISIBLE
        iv_cover.visibility = View.GONE
        tv_cart_title.visibility = View.GONE
        tv_cart_subtitle.visibility = View.GONE
        tv_aycr_desc.visibility = View.VISIBLE
        purchase_consent.text = String.format(getString(R.string.purchase_disclaimer_bundle), getString(R.string.application_name))
        addTextHyperlink()
        // Only when the user is not on a tablet
        if (!UIUtilsSDK.isTablet(this)) {
            ConstraintSet().apply {
                clone(purchase_cart_summary_view)
                centerHorizontally(R.id.purchase_cart_view, R.id.details_card_view)
                applyTo(purchase_cart_summary_view)
            }
        }
    }

    /**
     * Called by the three showToolbar methods; bundle and subscription share the same title
     * string.
     */
    private fun setToolbarTitle(title: String) {
        toolbar = findViewById(R.id.toolbar)
        toolbar.setupWithActivity(this)
        toolbar.setBackEnabled(true)
        toolbar.setTitleEnabled(true)
        toolbar.setTitleText(title)
    }

    /**
     * Set up the disclaimer for the single issue view.
     */
    private fun showSingleIssueInfo(coverUrl: String, publicationName: String, issueName: String) {
        // Loads the cover from a scaled URI with a rounded-corner transformation passed as
        // placeHolder; setInitialData passes an empty string when the issue has no cover.
        iv_cover.let { image ->
            ImageLoader.load(
                    image = image,
                    uri = coverUrl.toScaledImageUri(),
                    placeHolder = RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
            )
        }
        tv_cart_title.text = publicationName
        tv_cart_subtitle.text = issueName
        purchase_consent.text = String.format(getString(R.string.purchase_disclaimer_single_issue), getString(R.string.application_name))
        addTextHyperlink()
    }

    /**
     * Set up the disclaimer for the subscription view.
     */
    private fun showSubscriptionInfo(coverUrl: String?, publicationName: String, numberOfIssues: Int) {
        // The image is loaded only when a cover URL exists; otherwise the cover view is left as
        // the layout sets it.
        coverUrl?.let { url ->
            iv_cover?.let {
                ImageLoader.load(
                        image = it,
                        uri = url.toScaledImageUri(),
                        placeHolder = RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
                )
            }
        }
        tv_cart_title.text = publicationName
        // Uses the same format string as showNumberOfIssues, so both show the count the same way.
        tv_cart_subtitle.text = String.format(getString(R.string.subscribe_description), numberOfIssues)
        purchase_consent.text = String.format(getString(R.string.purchase_disclaimer_subscription), getString(R.string.application_name))
        // True adds the cancel-anytime link ahead of the terms of service link.
        addTextHyperlink(true)
    }

    /**
     * EXTRA_PRODUCT_PURCHASE is public so launchers can put the ProductItem into the intent; the
     * request codes are private and only matched in onActivityResult.
     */
    companion object {
        const val EXTRA_PRODUCT_PURCHASE = "EXTRA_PRODUCT_PURCHASE"
        private const val REQUEST_CODE_CHOOSE_PAYMENT = 1001
        private const val REQUEST_CODE_PURCHASE_TYPE = 1003
    }
}
