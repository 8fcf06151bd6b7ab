/*
 * Pairs a subscription option with latest-issue details and a campaign code, passed between
 * components as one Parcelable.
 */
package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The nullable fields default to 1 or empty text rather than null.
 */
@Parcelize
data class SubscriptionPurchaseView(var subscriptionView: SubscriptionView,
															var numberOfIssues: Int? = 1,
															var latestIssueId: Int? = 1,
															var latestIssueCover: String? = "",
															var latestIssueName: String? = "",
															var frequency: String? = "",
															var campaignCode: String? = ""): Parcelable
