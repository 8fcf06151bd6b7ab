package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What a purchase is for. A sealed class (not an enum) because the purchase summary tells the kinds
 * apart with `is` checks. `Issue` (the purchase mapper's name) and `SingleIssue` (the summary's) are
 * one kind.
 */
sealed class ProductType : Parcelable {

    @Parcelize
    object SingleIssue : ProductType()

    @Parcelize
    object Subscription : ProductType()

    @Parcelize
    object Bundle : ProductType()

    companion object {
        /**
         * The single-issue kind under the name the purchase mapper uses.
         */
        @JvmField
        val Issue: ProductType = SingleIssue
    }
}
