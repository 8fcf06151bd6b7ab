package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The outcome of a bundle (access) purchase, as its thank-you screen and tracking use it.
 */
@Parcelize
data class OrderBundleResult(
    val productId: Int,
    val productName: String?,
    val currency: String,
    val price: Double,
    val quantity: Int
) : Parcelable
