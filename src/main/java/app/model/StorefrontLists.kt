package app.model

import app.subscription.IssueView
import kotlinx.android.parcel.Parcelize

/**
 * A titled list of issues; also used for the magazine profile's recent, special and recommended
 * issue lists (code 0, 1 and 2).
 */
@Parcelize
class IssueListItem(
    override var code: String = "",
    override var type: String = "",
    override var name: String? = null,
    var issues: List<IssueView>? = null
) : StorefrontItem()

/**
 * A titled list of publications, each shown by its latest issue.
 */
@Parcelize
class PublicationListItem(
    override var code: String = "",
    override var type: String = "",
    override var name: String? = null,
    var issues: List<IssueView>? = null
) : StorefrontItem()

/**
 * A titled list of recommended issues.
 */
@Parcelize
class RecommendationListItem(
    override var code: String = "",
    override var type: String = "",
    override var name: String? = null,
    var issues: List<IssueView>? = null
) : StorefrontItem()

/**
 * A titled list of featured stories.
 */
@Parcelize
class StoryListItem(
    override var code: String = "",
    override var type: String = "",
    override var name: String? = null,
    var stories: List<StoryEntity> = emptyList()
) : StorefrontItem()

/**
 * The banner carousel on top of the storefront.
 */
@Parcelize
class BannerListItem(
    override var code: String = "",
    override var type: String = "",
    override var name: String? = null,
    var banners: List<BannerItem> = emptyList()
) : StorefrontItem()
