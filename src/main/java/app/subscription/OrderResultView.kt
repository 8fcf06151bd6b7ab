/*
 * Holds a finished order for the thank-you screens and exposes its fields again under a second set
 * of names.
 */
package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The outcome of a completed order, as the thank-you screens show it.
 */
@Parcelize
data class OrderResultView(
    val isSingleIssue: Boolean,
    val publicationId: Int,
    val issueId: Int,
    val issueLegacyId: Int,
    val publicationTitle: String,
    val issueTitle: String?,
    val issueCoverUrl: String?,
    val credits: Int,
    val pricePaid: Double,
    val currency: String
) : Parcelable {

    val isSinglePurchase: Boolean get() = isSingleIssue
    val publicationName: String get() = publicationTitle
    /**
     * The only alias that changes a value: a null issueTitle reads as an empty string.
     */
    val issueName: String get() = issueTitle.orEmpty()
    val numberOfIssues: Int get() = credits
    val orderAmount: Double get() = pricePaid
    val currencyCode: String get() = currency
}
