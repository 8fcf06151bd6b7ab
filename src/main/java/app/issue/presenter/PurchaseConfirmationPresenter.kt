package app.issue.presenter

import android.util.Log
import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.cydenex.data.repository.model.response.OrderResponse
import app.errors.isNetworkError
import app.interactor.CountryCurrencyInteractor
import app.interactor.PaymentProfileService
import app.interactor.PublisherConfig
import app.interactor.PurchaseInteractor
import app.issue.toc.CheckoutView
import app.issue.toc.PurchaseFlowView
import app.issuelist.factory.ProductPurchaseViewMapper
import app.navigation.Navigator
import app.payment.UserPaymentProfileView
import app.prefs.UserPreferences
import app.presenter.BasePresenter
import app.subscription.OrderBundleResult
import app.subscription.PriceView
import app.subscription.ProductItem
import app.subscription.ProductType
import com.audiencemedia.app2257.R
import com.braintreepayments.api.models.ThreeDSecureRequest
import kotlin.jvm.internal.Ref

/**
 * The purchase summary (checkout) of one product: the user's payment profile and billing address,
 * the price in the payment country (with or without a coupon), the Braintree client token, the
 * payment verification and the order. Nothing is ordered without a payment profile and a verified
 * payment: the order is placed only with the nonce the verification answers.
 */
class PurchaseConfirmationPresenter(
    private val view: PurchaseFlowView,
    private val purchaseInteractor: PurchaseInteractor,
    private val paymentProfileService: PaymentProfileService,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val userManagerRepository: UserPreferences,
    private val configurationRepository: ConfigurationRepository,
    private val publisherConfig: PublisherConfig,
    private val productPurchaseViewMapper: ProductPurchaseViewMapper,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), CheckoutView {

    /**
     * The product on the summary, read from the view once the payment profile has loaded.
     */
    private var productPurchaseView: ProductItem? = null

    /**
     * The country of the payment profile; prices, the restriction check and the token are for it.
     */
    private var countryCode: String = ""

    /**
     * The profile the payment is verified for; null until a valid profile has loaded.
     */
    private var paymentValidationProfile: UserPaymentProfileView? = null

    /**
     * True while the product's coupon is applied to the price (and so to the order).
     */
    private var isCouponApplied: Boolean = false

    /**
     * The coupon the product came with (a campaign's); it applies until the user removes it, and
     * its code applies it again. Read once, on the first price shown.
     */
    private var offeredCoupon: PriceView.Coupon? = null
    private var isCouponStateRead: Boolean = false

    /**
     * Set once the user has been sent to add a payment method.
     */
    private var hasAskedForPaymentMethod: Boolean = false

    override fun getPaymentProfile(isUpdateUI: Boolean) {
        view.showLoading(false)
        runTask(
            { paymentProfileService.getUserPaymentProfile(userManagerRepository.userId) },
            onSuccess = { paymentProfile ->
                view.hideLoading()
                if (paymentProfile != null && isUsableForCheckout(paymentProfile)) {
                    PaymentProfileHandler(isUpdateUI).invoke(paymentProfile)
                } else if (!hasAskedForPaymentMethod) {
                    // Without a payment method nothing can be bought: the user adds one first (a
                    // cancelled addition closes the summary). It is asked for once per summary.
                    hasAskedForPaymentMethod = true
                    navigator.navigateToPaymentInformationForResult(
                        R.string.an_action_add_payment_method,
                        view.getPaymentUpdateSourceScreen()
                    )
                }
            },
            onError = {
                view.hideLoading()
                if (isNetworkError(it)) view.onPaymentProfileNetworkError() else view.onPaymentProfileUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun getUpdatedPrice() {
        updatePrice(
            countryCode.ifEmpty { userManagerRepository.getPaymentProfileCountryCode() },
            userManagerRepository.getPaymentProfileStateCode()
        )
    }

    /**
     * An empty code removes the coupon the user applied. Otherwise the store prices the product
     * with the code; a code it refuses is not applied.
     */
    override fun checkPriceWithCouponCode(couponCode: String) {
        val product = productPurchaseView ?: view.productPurchaseView
        val price = product?.price
        if (product == null || price == null) {
            view.onCouponUnexpectedError()
            return
        }
        readCouponState(price)
        if (couponCode.isEmpty()) {
            // The price is checked again without the coupon (the screen shows a loader meanwhile).
            price.coupon = null
            isCouponApplied = false
            getUpdatedPrice()
            return
        }
        val coupon = offeredCoupon?.takeIf { it.code.equals(couponCode, ignoreCase = true) }
            ?: PriceView.Coupon(code = couponCode)
        runTask(
            { purchaseInteractor.getUpdatedPrice(product.productId, price.copy(coupon = coupon)) },
            onSuccess = { pricedWithCoupon ->
                price.coupon = coupon
                price.displayPriceAfterCoupon = pricedWithCoupon.displayPriceAfterCoupon
                price.taxInclusiveDisplayPriceAfterCoupon = pricedWithCoupon.taxInclusiveDisplayPriceAfterCoupon
                isCouponApplied = true
                showAppliedCoupon(price, coupon)
            },
            onError = { if (isNetworkError(it)) view.onCouponUnexpectedError() else view.onCouponNotApplied() },
            dispatchers = coroutineDispatchers
        )
    }

    override fun clickEditPaymentProfile() {
        navigator.navigateToPaymentSummary(view.getPaymentUpdateSourceScreen())
    }

    /**
     * Asks the view to verify the payment (3-D Secure) with the Braintree fragment the token set
     * up; the verified nonce comes back through doPurchase.
     */
    override fun onClickPurchaseButton() {
        val product = productPurchaseView ?: view.productPurchaseView
        if (paymentValidationProfile == null || product?.price == null) {
            view.onPurchaseUnexpectedError()
            return
        }
        view.performPaymentVerification(ThreeDSecureRequest())
    }

    /**
     * Places the order with the verified payment nonce (the parameter keeps the interface's name).
     */
    override fun doPurchase(googleSkuId: String?) {
        val product = productPurchaseView ?: view.productPurchaseView
        if (googleSkuId.isNullOrEmpty() || product?.price == null) {
            view.allowRotationUI()
            view.onVerificationUnexpectedError()
            return
        }
        // The screen keeps its orientation while the order is placed.
        view.blockRotationUI()
        view.showBlockingLoadingNonDismissable()
        val makePurchase = MakePurchaseCoroutine(product, googleSkuId)
        runTask(
            { makePurchase() },
            onSuccess = { orderResponse -> onPurchaseDone(product, orderResponse) },
            onError = {
                view.hideLoading()
                view.allowRotationUI()
                if (isNetworkError(it)) view.onPurchaseNetworkError() else view.onPurchaseUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    override fun openTermsOfService() {
        navigator.navigateToTermsOfService(configurationRepository.termsOfServiceUrl())
    }

    override fun openCancelAnytime() {
        navigator.navigateToCancelAnytime(publisherConfig.getCancelAnytimeUrl())
    }

    /**
     * Keeps the profile's country and state as the user's payment country, then looks up the
     * currency paid in there (the store's currency when the country has none of its own).
     */
    private fun addPaymentInfoToModel(
        paymentProfile: UserPaymentProfileView,
        onSuccess: (countryCode: String, provinceCode: String, currency: String) -> Unit
    ) {
        userManagerRepository.savePaymentProfileCountryAndStateCode(
            paymentProfile.countryCode,
            paymentProfile.provinceCode.ifEmpty { null }
        )
        val defaultCurrency = (productPurchaseView ?: view.productPurchaseView)?.price?.currencyCode.orEmpty()
        runTask(
            { countryCurrencyInteractor.getAssociatedCountryCurrency(paymentProfile.countryCode, defaultCurrency) },
            onSuccess = PaymentProfileCurrencyHandler(onSuccess, paymentProfile),
            onError = { view.onPaymentProfileUnexpectedError() },
            dispatchers = coroutineDispatchers
        )
    }

    private fun showPaymentProfile(paymentProfile: UserPaymentProfileView) {
        if (paymentProfile.provider.equals(PAYPAL_PROVIDER, ignoreCase = true)) {
            view.showPaypalPaymentProfile(paymentProfile.emailPaypal.orEmpty())
        } else {
            view.showCreditCardPaymentProfile(paymentProfile)
        }
    }

    private fun showBillingInfo(paymentProfile: UserPaymentProfileView) {
        view.showBillingInfo(
            paymentProfile.address.orEmpty(),
            paymentProfile.city.orEmpty(),
            paymentProfile.provinceCode,
            paymentProfile.countryCode
        )
        view.hideState(paymentProfile.provinceCode.isEmpty())
    }

    /**
     * A profile pays when it has a payment method in a country; the payer's name is only shown.
     */
    private fun isUsableForCheckout(paymentProfile: UserPaymentProfileView): Boolean =
        !paymentProfile.provider.isNullOrEmpty() && paymentProfile.countryCode.isNotEmpty()

    private fun fillPaymentValidationData(paymentProfile: UserPaymentProfileView) {
        paymentValidationProfile = paymentProfile
    }

    /**
     * Reads the product's current price in the store and shows it. The store prices the product
     * for the user; the payment country and state (kept in the preferences by
     * addPaymentInfoToModel) go with the order itself.
     */
    private fun updatePrice(countryCode: String, stateCode: String) {
        val product = productPurchaseView ?: view.productPurchaseView
        val price = product?.price
        if (product == null || price == null) {
            view.showPriceError()
            return
        }
        runTask(
            { purchaseInteractor.getUpdatedPrice(product.productId, price) },
            onSuccess = { updatedPrice ->
                view.hideLoading()
                // The summary's product keeps the price it is ordered at.
                price.displayPrice = updatedPrice.displayPrice
                price.displayPriceAfterCoupon = updatedPrice.displayPriceAfterCoupon
                price.taxInclusiveDisplayPrice = updatedPrice.taxInclusiveDisplayPrice
                price.taxInclusiveDisplayPriceAfterCoupon = updatedPrice.taxInclusiveDisplayPriceAfterCoupon
                price.currencyCode = updatedPrice.currencyCode
                showPrice(price)
            },
            onError = {
                view.hideLoading()
                SubscriptionPriceErrorLogger(it)
                view.showPriceError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    /**
     * The toolbar, the product's price and, for a publication, whether it may be sold in the
     * payment country (a restricted one shows the disclaimer that ends the purchase).
     */
    private fun showProductInfo(countryCode: String) {
        val product = productPurchaseView ?: view.productPurchaseView ?: return
        when (product.type) {
            is ProductType.SingleIssue -> view.showToolbarIssue()
            is ProductType.Subscription -> {
                view.showToolbarSubscription()
                product.subscriptionPurchaseView?.numberOfIssues?.let { view.showNumberOfIssues(it) }
            }
            is ProductType.Bundle -> view.showToolbarBundle()
        }
        val price = product.price
        if (price == null) {
            view.showPriceError()
        } else {
            readCouponState(price)
            // The store's price shows (after a campaign's coupon); the coupon entry is offered
            // while none applies.
            updatePrice(countryCode, userManagerRepository.getPaymentProfileStateCode())
            if (!isCouponApplied) view.showAddCouponCode()
        }
        val publicationId = product.publicationId ?: return
        val publicationRef = Ref.IntRef().apply { element = publicationId }
        val restrictionCheck = RestrictionCheckCoroutine(publicationRef, countryCode)
        runTask(
            { restrictionCheck() },
            onSuccess = { restricted -> if (restricted) view.showDisclaimerPublicationRestricted() },
            onError = { Log.e(PurchaseConfirmationLogTag.TAG, "Country restriction check failed: " + it.message) },
            dispatchers = coroutineDispatchers
        )
    }

    private fun getUserPaymentToken(currencyCode: String) {
        runTask(
            {
                paymentProfileService.getBrainTreeToken(userManagerRepository.userId, countryCode, currencyCode)
            },
            onSuccess = StringResultForwarder { token -> view.onBrainTreeTokenReceived(token) },
            onError = {
                if (isNetworkError(it)) view.onPaymentProfileNetworkError() else view.onPaymentProfileUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    private fun readCouponState(price: PriceView) {
        if (!isCouponStateRead) {
            isCouponStateRead = true
            offeredCoupon = price.coupon
            isCouponApplied = price.coupon != null
        }
    }

    private fun showAppliedCoupon(price: PriceView, coupon: PriceView.Coupon) {
        val priceInfo = productPurchaseViewMapper.mapFromPurchasePriceInfo(price, true)
        view.onCouponApplied(coupon.name ?: coupon.code, priceInfo.price, priceInfo.total)
    }

    private fun showPrice(price: PriceView) {
        val priceInfo = productPurchaseViewMapper.mapFromPurchasePriceInfo(price, isCouponApplied)
        view.showPriceInfo(priceInfo.price, priceInfo.tax, priceInfo.total, priceInfo.taxRate)
    }

    /**
     * Tells the screens about the order and opens its thank-you page.
     */
    private fun onPurchaseDone(product: ProductItem, orderResponse: OrderResponse) {
        view.hideLoading()
        view.allowRotationUI()
        val campaignCode = product.subscriptionPurchaseView?.campaignCode
        when (product.type) {
            is ProductType.SingleIssue -> {
                view.notifyIssuePurchaseDone(product.issueId ?: orderResponse.issueId, orderResponse.orderId.toInt())
                navigator.navigateToThankYouPage(
                    productPurchaseViewMapper.mapToOrderResultView(orderResponse, 1, product, true),
                    campaignCode,
                    false
                )
            }
            is ProductType.Subscription -> {
                view.notifyMagazineSubscriptionPurchaseDone(product.issueId ?: orderResponse.issueId, orderResponse.orderId.toInt())
                navigator.navigateToThankYouPage(
                    productPurchaseViewMapper.mapToOrderResultView(
                        orderResponse,
                        product.subscriptionPurchaseView?.numberOfIssues ?: 0,
                        product,
                        false
                    ),
                    campaignCode,
                    false
                )
            }
            is ProductType.Bundle -> navigator.navigateToAycrThankYouPage(
                OrderBundleResult(
                    productId = product.productId,
                    productName = product.publicationName,
                    currency = orderResponse.currency.code,
                    price = orderResponse.total,
                    quantity = 1
                ),
                false
            )
        }
    }

    inner class PaymentProfileHandler(
        private val updatePrice: Boolean
    ) : (UserPaymentProfileView) -> Unit {

        override fun invoke(paymentProfile: UserPaymentProfileView) {
            // Country, state and currency reach the presenter only through
            // PaymentInfoAddedHandler, not from this call.
            addPaymentInfoToModel(paymentProfile, PaymentInfoAddedHandler())
            showPaymentProfile(paymentProfile)
            showBillingInfo(paymentProfile)
            fillPaymentValidationData(paymentProfile)
        }

        inner class PaymentInfoAddedHandler : (String, String, String) -> Unit {

            override fun invoke(
                countryCode: String,
                stateCode: String,
                currencyCode: String
            ) {
                productPurchaseView = view.productPurchaseView
                // The qualified name writes the outer presenter's field, which the parameter of
                // the same name would otherwise shadow.
                this@PurchaseConfirmationPresenter.countryCode = countryCode
                // The price is refreshed only when requested. Product info and the payment token
                // load either way.
                if (updatePrice) {
                    updatePrice(countryCode, stateCode)
                }
                showProductInfo(countryCode)
                getUserPaymentToken(currencyCode)
            }
        }
    }

    class PaymentProfileCurrencyHandler(
        private val onSuccess: (
            countryCode: String,
            provinceCode: String,
            currency: String
        ) -> Unit,
        private val paymentProfile: UserPaymentProfileView
    ) : (String) -> Unit {

        override operator fun invoke(currencyCode: String) {
            // Country and province come from the profile. Only the currency comes from the
            // callback.
            val countryCode = paymentProfile.countryCode
            val provinceCode = paymentProfile.provinceCode
            onSuccess(countryCode, provinceCode, currencyCode)
        }
    }

    class StringResultForwarder(
        private val onSuccess: (String) -> Unit
    ) : (String) -> Unit {

        override operator fun invoke(result: String) {
            onSuccess(result)
        }
    }

    /**
     * Only the message is logged, and the error is not rethrown.
     */
    object SubscriptionPriceErrorLogger : (Throwable) -> Unit {

        override operator fun invoke(error: Throwable) {
            Log.e(PurchaseConfirmationLogTag.TAG, "Error while mapping subscription price: "
                + error.message)
        }
    }

    inner class RestrictionCheckCoroutine(
        private val publicationId: Ref.IntRef,
        private val countryCode: String
    ) {

        /**
         * The publication id is read from the ref on each call, so a value set after construction
         * is used.
         */
        suspend operator fun invoke() = purchaseInteractor
            .isPublicationForPaymentCountryRestricted(publicationId.element, countryCode)
    }

    inner class MakePurchaseCoroutine(
        private val productItem: ProductItem,
        private val purchaseNonce: String
    ) {

        /**
         * The price must be non-null here, or this throws a NullPointerException.
         */
        suspend operator fun invoke() = productItem.run {
            purchaseInteractor.makePurchase(
                productId,
                price!!.id,
                coupon,
                purchaseNonce
            )
        }
    }

    companion object {
        private const val PAYPAL_PROVIDER = "PayPal"
    }
}
