package app.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A banner of the storefront carousel. The subtype tells where a tap leads; actionId and
 * targetKey carry the destination's id as the backend sends it (text).
 */
sealed class BannerItem : Parcelable {
    abstract val id: Int
    abstract val title: String
    abstract val imageMobile: String?
    abstract val imageTabletLandscape: String?
    abstract val imageTabletPortrait: String?
    abstract val targetResource: String?
}

/** Opens the issue list of a category. */
@Parcelize
data class CategoryBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val actionId: String
) : BannerItem()

/** Opens an issue list (a compact list code). */
@Parcelize
data class IssueListBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val actionId: String,
    val type: String
) : BannerItem()

/** Opens a campaign's issue list. */
@Parcelize
data class CampaignBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val actionId: String,
    val campaignCode: String
) : BannerItem()

/** Opens an address in the browser. */
@Parcelize
data class ExternalUrlBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val openExternalUrl: String
) : BannerItem()

/** Shows only an image; a tap does nothing. */
@Parcelize
data class NoActionBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?
) : BannerItem()

/** Opens the free-trial page of the product named by targetKey. */
@Parcelize
data class FreeTrialBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val targetKey: String?
) : BannerItem()

/** Opens the subscription dialog of the publication named by targetKey. */
@Parcelize
data class SubscriptionBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val targetKey: String?
) : BannerItem()

/** Opens an in-app deep link; destScreen names the screen for analytics. */
@Parcelize
data class DeepLinkBannerItem(
    override val id: Int,
    override val title: String,
    override val imageMobile: String?,
    override val imageTabletLandscape: String?,
    override val imageTabletPortrait: String?,
    override val targetResource: String?,
    val targetKey: String,
    val destScreen: String?
) : BannerItem()
