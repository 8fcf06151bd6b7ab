package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The issue shown on the purchase summary of a single-issue purchase.
 */
@Parcelize
data class IssuePurchaseView(
    var coverImage: String? = null,
    var issueName: String? = null
) : Parcelable

/**
 * Bundle purchase details: the coupon applied and whether it is a free "read all you can" bundle.
 */
@Parcelize
data class BundlePurchaseInfo(
    var coupon: PriceView.Coupon? = null,
    var freeAycr: Boolean = false
) : Parcelable

/**
 * The formatted amounts of a purchase summary: net price, tax and total, and the tax rate text
 * (null when the price has no tax rate).
 */
data class PurchasePriceInfo(
    val price: String,
    val tax: String,
    val total: String,
    val taxRate: String?
)

/**
 * One thing the user is about to buy, with what the purchase screens need to show it.
 */
@Parcelize
data class ProductItem(
    val productType: ProductType,
    val productId: Int,
    val issuePurchaseView: IssuePurchaseView?,
    val subscriptionPurchaseView: SubscriptionPurchaseView?,
    val issueId: Int?,
    val issueLegacyId: Int?,
    val publicationId: Int?,
    val publicationName: String?,
    val priceView: PriceView?,
    val bundlePurchaseInfo: BundlePurchaseInfo? = null
) : Parcelable {
    /**
     * The names the purchase summary and its presenter read: the kind, the price and the price's
     * coupon (a bundle's coupon is set on its price by the mapper).
     */
    val type: ProductType
        get() = productType

    val price: PriceView?
        get() = priceView

    val coupon: PriceView.Coupon?
        get() = priceView?.coupon
}
