/*
 * Maps subscription data to views through the base mapper, then fills the pricing fields of each
 * item: a price text from the unit price, a discount price, a VAT flag and, when a coupon is
 * present, a discount text and voucher flag. Tax-inclusive amounts win over untaxed ones whenever
 * they are non-zero.
 */
package entitlement.mapper

import app.errors.EmailMaskUtils
import app.cydenex.data.repository.model.SubscriptionDto
import app.subscription.PriceView
import app.subscription.SubscriptionView
import com.calnovo.common.domain.exception.CalnovoErrorType

class BraintreeSubscriptionMapper(private val priceMapper: PriceMapper) :
    BaseSubscriptionMapper(priceMapper) {

    override suspend fun mapToSubscriptionViews(list: List<SubscriptionDto>): List<SubscriptionView> =
        list.map { mapToSubscriptionView(it).applySubscriptionDiscounts() }

    private fun SubscriptionView.applySubscriptionDiscounts(): SubscriptionView {
        // A tax-inclusive price of 0.0 means none is set, so an untaxed 10.0 is used; a
        // tax-inclusive 12.0 would win.
        val unitPrice =
            if (price.taxInclusiveDisplayPrice == 0.0) price.displayPrice
            else price.taxInclusiveDisplayPrice
        val discountPrice =
            if (price.taxInclusiveDisplayPriceAfterCoupon == 0.0) price.displayPriceAfterCoupon
            else price.taxInclusiveDisplayPriceAfterCoupon
        val currencyCode = price.currencyCode
        return apply {
            this.discountPrice = discountPrice
            // A null currency aborts the mapping of the whole list with an internal error.
            this.priceText = currencyCode?.let {
                EmailMaskUtils.formatPrice(
                    it,
                    unitPrice
                )
            }
                ?: throw CalnovoErrorType.InternalError("Display currency for subscription $productId is null")
            this.hasVat = hasVat(price)
            if (price.coupon != null) {
                this.discountPriceText = price.currencyCode?.let {
                    EmailMaskUtils.formatPrice(
                        it,
                        discountPrice
                    )
                }
                this.hasVoucher = hasZeroDiscount(unitPrice, discountPrice)
            }
        }
    }

    private fun hasZeroDiscount(originalPrice: Double, discountPrice: Double) =
        originalPrice == discountPrice

    /**
     * True when either the regular pair or the after-coupon pair has two non-zero amounts that
     * differ, e.g. 12.0 tax-inclusive versus 10.0 untaxed.
     */
    private fun hasVat(price: PriceView?) = price?.run {
        taxInclusiveDisplayPrice != 0.0 && displayPrice != 0.0 && taxInclusiveDisplayPrice != displayPrice ||
                taxInclusiveDisplayPriceAfterCoupon != 0.0 && displayPriceAfterCoupon != 0.0 && taxInclusiveDisplayPriceAfterCoupon != displayPriceAfterCoupon
    } ?: false
}
