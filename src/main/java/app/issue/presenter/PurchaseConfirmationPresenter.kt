package app.issue.presenter

import android.util.Log
import app.payment.view.UserPaymentProfileView
import app.subscription.ProductItem
import kotlin.jvm.internal.Ref

class PurchaseConfirmationPresenter {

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
}
