/*
 * Describes one purchasable subscription option with its price texts, trial period and selection
 * state, carried between Android components as a Parcelable.
 */
package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubscriptionView(var productId: Int = 0,
														var defaultProduct: Boolean = false,
														var isAllowFreeTrial: Boolean = false,
														var product: Product,
														var price: PriceView,
														var isSelected: Boolean = false,
														var freeTrialPeriod: String? = null,
														var subscriptionPeriodAmount: String? = null,
														var subscriptionPeriodTime: String? = null,
														var discountPrice: Double? = null,
														var priceText: String? = null,
														var discountPriceText: String? = null,
														var hasVat: Boolean = false,
														var hasVoucher: Boolean = false): Parcelable
