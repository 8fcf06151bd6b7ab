package app.cydenex.data.repository.model.response

import app.cydenex.data.repository.model.PriceDto
import com.google.gson.annotations.SerializedName

/**
 * Price of a product for a country/state/currency.
 */
data class ProductPrice(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("display_price")
    val displayPrice: String? = null,
    @SerializedName("price_after_coupon")
    val priceAfterCoupon: Double? = null,
    @SerializedName("coupon")
    val coupon: PriceDto.CouponDto? = null
)
