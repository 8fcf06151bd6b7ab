package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A product that can be bought: an issue, a subscription or a bundle (type tells which kind of
 * subscription it is); credits is the number of issues it gives.
 */
@Parcelize
data class Product(
    var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var type: SubscriptionType = SubscriptionType.UNKNOWN,
    var credits: Int = 0
) : Parcelable
