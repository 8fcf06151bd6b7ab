package app.subscription

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Everything the magazine profile shows about one issue of a publication: the issue, its
 * publication's details, the issue's own price (productView is the product that sells it, null
 * when the issue cannot be bought alone), the publication's subscriptions (defaultSubscriptionView
 * is the one preselected) and the recent and special issue lists. isInitialized stays false until
 * the details have been loaded.
 */
@Parcelize
data class IssueDetailView(
    var issueId: Int = 0,
    var publicationId: Int = 0,
    var issueLegacyId: Int = 0,
    var issueName: String? = null,
    var publicationName: String = "",
    var issueDescription: String? = null,
    var coverImage: String? = null,
    var publisher: String? = null,
    var country: String? = null,
    var language: String? = null,
    var frequency: String = "",
    var type: Int = 0,
    var latestIssueId: Int = 0,
    var latestIssueName: String? = null,
    var latestIssueCover: String? = null,
    var cmsToken: String? = null,
    var categories: List<IssueCategory> = emptyList(),
    var price: PriceView? = null,
    var productView: Product? = null,
    var subscriptionViews: List<SubscriptionView> = emptyList(),
    var defaultSubscriptionView: SubscriptionView? = null,
    var recentIssueList: List<IssueView>? = null,
    var specialIssueList: List<IssueView>? = null,
    var isInitialized: Boolean = false
) : Parcelable {

    /** The issues the subscription bought gives: the one flagged default (the options dialog flags the chosen one). */
    val numIssues: Int
        get() = (subscriptionViews.firstOrNull { it.defaultProduct } ?: defaultSubscriptionView)?.product?.credits ?: 0
}

/**
 * A category a publication is filed under.
 */
@Parcelize
data class IssueCategory(
    val id: Int,
    val title: String
) : Parcelable
