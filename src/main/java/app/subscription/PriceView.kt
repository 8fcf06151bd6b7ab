package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A price as the purchase screens show it. Amounts are in the currency named by currencyCode; the
 * tax-inclusive amounts are 0.0 where the store shows prices without tax. After a coupon, the
 * *AfterCoupon amounts apply. priceText is the formatted price to show.
 */
@Parcelize
data class PriceView(
    var id: Int = 0,
    var productId: Int = 0,
    var sku: String? = null,
    var displayPrice: Double = 0.0,
    var displayPriceAfterCoupon: Double = 0.0,
    var taxInclusiveDisplayPrice: Double = 0.0,
    var taxInclusiveDisplayPriceAfterCoupon: Double = 0.0,
    var taxRate: Double? = null,
    var currencyCode: String? = null,
    var priceText: String? = null,
    var hasVat: Boolean = false,
    var free: Boolean = false,
    var coupon: Coupon? = null
) : Parcelable {

    val isFree: Boolean
        get() = free

    /**
     * A promotion applied to the price. type 3 is a "mini subscription": amountOne issues for the
     * promotional price.
     */
    @Parcelize
    data class Coupon(
        var id: Int = 0,
        var code: String? = null,
        var name: String? = null,
        var type: Int = 0,
        var amountOne: Double = 0.0
    ) : Parcelable
}
