/*
 * Converts price data into price views by extending the base mapping with a VAT flag, a free flag
 * and a formatted price text; subscription prices reuse exactly the same path.
 */
package entitlement.mapper

import app.errors.EmailMaskUtils
import app.cydenex.data.repository.model.PriceDto
import app.subscription.PriceView

class BraintreePriceMapper : BasePriceMapper() {

    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView {
        return super.mapToPriceView(priceDto).apply {
            hasVat = hasVat(this)
            // Free is judged on the untaxed display price only.
            free = displayPrice == 0.0
            priceText = currencyCode?.let {
                EmailMaskUtils.formatPrice(
                    it,
                    getDisplayPrice(this)
                )
            }
        }
    }

    override suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView {
        return mapToPriceView(priceDto)
    }

    private fun getDisplayPrice(priceView: PriceView?): Double {
        return priceView?.run {
            // With a tax-inclusive price of 0.0 and a display price of 9.99 the text uses 9.99;
            // otherwise the tax-inclusive after-coupon amount is shown.
            if (taxInclusiveDisplayPrice == 0.0) displayPrice else taxInclusiveDisplayPriceAfterCoupon
        } ?: -1.0
    }

    private fun hasVat(priceView: PriceView?) = priceView?.run {
        taxInclusiveDisplayPrice != 0.0 && displayPrice != 0.0 && taxInclusiveDisplayPrice != displayPrice ||
                taxInclusiveDisplayPriceAfterCoupon != 0.0 && displayPriceAfterCoupon != 0.0 && taxInclusiveDisplayPriceAfterCoupon != displayPriceAfterCoupon
    } ?: false
}
