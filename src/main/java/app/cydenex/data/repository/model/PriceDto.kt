package app.cydenex.data.repository.model

import com.google.gson.annotations.SerializedName

/**
 * A price as the catalog sends it (and as orders send it back). Amounts are in currencyCode; sku
 * names the Google Play product when the store sells through Google Play.
 */
data class PriceDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("sku")
    val sku: String? = null,
    @SerializedName("display_price")
    val displayPrice: Double = 0.0,
    @SerializedName("display_price_after_coupon")
    val displayPriceAfterCoupon: Double = 0.0,
    @SerializedName("tax_inclusive_display_price")
    val taxInclusiveDisplayPrice: Double = 0.0,
    @SerializedName("tax_inclusive_display_price_after_coupon")
    val taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
    @SerializedName("tax_rate")
    val taxRate: Double? = null,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("coupon")
    val couponDto: CouponDto? = null
) {
    data class CouponDto(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("amount_one")
        val amountOne: Double = 0.0,
        @SerializedName("campaign_code")
        val campaignCode: String? = null
    )
}
