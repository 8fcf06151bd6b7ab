/*
 * Maps prices field by field in both directions between the catalog form and the screen form, and
 * nests the coupon when one is present. Both directions carry the same fields, so a round trip
 * keeps every mapped field.
 */
package entitlement.mapper

import app.cydenex.data.repository.model.PriceDto
import app.subscription.PriceView

/**
 * Copies prices between the catalog's form and the screens' form; the Google and Braintree
 * mappers add the store-specific text and amounts on top.
 */
abstract class BasePriceMapper : PriceMapper {

    /**
     * The interface declares this as suspend, but nothing in this body suspends.
     */
    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView = PriceView(
        id = priceDto.id,
        productId = priceDto.productId,
        sku = priceDto.sku,
        displayPrice = priceDto.displayPrice,
        displayPriceAfterCoupon = priceDto.displayPriceAfterCoupon,
        taxInclusiveDisplayPrice = priceDto.taxInclusiveDisplayPrice,
        taxInclusiveDisplayPriceAfterCoupon = priceDto.taxInclusiveDisplayPriceAfterCoupon,
        taxRate = priceDto.taxRate,
        currencyCode = priceDto.currencyCode,
        coupon = priceDto.couponDto?.let {
            // A null coupon stays null; otherwise its five fields are copied into a new coupon.
            PriceView.Coupon(id = it.id, code = it.code, name = it.name, type = it.type, amountOne = it.amountOne)
        }
    )

    override fun mapToPriceDto(priceView: PriceView): PriceDto = PriceDto(
        id = priceView.id,
        productId = priceView.productId,
        sku = priceView.sku,
        displayPrice = priceView.displayPrice,
        displayPriceAfterCoupon = priceView.displayPriceAfterCoupon,
        taxInclusiveDisplayPrice = priceView.taxInclusiveDisplayPrice,
        taxInclusiveDisplayPriceAfterCoupon = priceView.taxInclusiveDisplayPriceAfterCoupon,
        taxRate = priceView.taxRate,
        currencyCode = priceView.currencyCode,
        couponDto = priceView.coupon?.let {
            // This mirrors the coupon copy above, in the other direction.
            PriceDto.CouponDto(id = it.id, code = it.code, name = it.name, type = it.type, amountOne = it.amountOne)
        }
    )
}
