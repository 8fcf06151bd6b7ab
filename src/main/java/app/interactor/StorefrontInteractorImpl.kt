/*
 * Builds the storefront screen's rows from one catalog request for the current store.
 * getStorefront reads the store id from the local database and fetches the storefront. It puts a
 * banner carousel row first when banners came back, then appends one row per section whose type it
 * knows, in the backend's order. Private extension mappers turn each response section, issue,
 * story and banner into the app's Parcelable models and fill missing text with empty strings.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.response.PublicationIssue
import app.cydenex.data.repository.model.response.Storefront
import app.cydenex.data.repository.model.response.StorySearchResult
import app.model.BannerItem
import app.model.BannerListItem
import app.model.CampaignBannerItem
import app.model.CategoryBannerItem
import app.model.DeepLinkBannerItem
import app.model.ExternalUrlBannerItem
import app.model.FreeTrialBannerItem
import app.model.IssueListBannerItem
import app.model.IssueListItem
import app.model.NoActionBannerItem
import app.model.PublicationListItem
import app.model.RecommendationListItem
import app.model.StoryEntity
import app.model.StoryListItem
import app.model.StorefrontItem
import app.model.SubscriptionBannerItem
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.subscription.IssueView

/**
 * Reads the storefront of the current store and turns it into rows: the banner carousel first
 * (when there are banners), then one titled list per section, in the order the backend sends them.
 */
class StorefrontInteractorImpl(
    private val catalogApi: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val analyticsTracker: AnalyticsTracker
) : StorefrontInteractor {

    override suspend fun getStorefront(): List<StorefrontItem> {
        // The store id is read from the database before the request, so the catalog call targets
        // the store the user is currently in.
        val storefront = catalogApi.getStorefront(newsstandsDatabaseRepository.getCurrentCydenex().id)
        val rows = ArrayList<StorefrontItem>()
        // The carousel row has no title and uses "banners" as both code and type; with an empty
        // banner list it is left out rather than shown empty.
        if (storefront.banners.isNotEmpty()) {
            rows.add(BannerListItem(code = BANNERS_CODE, type = BANNERS_CODE, banners = storefront.banners.map { it.toBannerItem() }))
        }
        // Appends into rows after the carousel and drops sections the mapper returns null for;
        // e.g. sections of types issues, video and stories give an IssueListItem then a
        // StoryListItem.
        storefront.sections.mapNotNullTo(rows) { it.toStorefrontItem() }
        return rows
    }

    override fun trackOnViewAllClicked(eventId: Int, params: SparseArray<String>) {
        analyticsTracker.trackClick(eventId, params)
    }

    /**
     * Sections of an unknown type are left out.
     */
    private fun Storefront.Section.toStorefrontItem(): StorefrontItem? {
        // A missing code or type becomes an empty string, so a section without a type falls to the
        // else branch and is dropped.
        val code = code.orEmpty()
        val type = type.orEmpty()
        // Matching is exact text against the companion constants; the three issue-based types
        // share the same IssueView mapping and differ only in the row class.
        return when (type) {
            SECTION_ISSUES -> IssueListItem(code, type, title, issues.map { it.toIssueView() })
            SECTION_PUBLICATIONS -> PublicationListItem(code, type, title, issues.map { it.toIssueView() })
            SECTION_RECOMMENDATIONS -> RecommendationListItem(code, type, title, issues.map { it.toIssueView() })
            SECTION_STORIES -> StoryListItem(code, type, title, stories.map { it.toStoryEntity() })
            else -> null
        }
    }

    private fun PublicationIssue.toIssueView() = IssueView(
        issueId = id,
        publicationId = publicationId,
        issueName = name,
        coverImage = coverUrl,
        publicationName = publicationName
    )

    /**
     * The story's excerpt is stored as the entity's section text, and each nullable text becomes
     * an empty string.
     */
    private fun StorySearchResult.toStoryEntity() = StoryEntity(
        id = id,
        issueId = issueId,
        publicationId = publicationId,
        title = title.orEmpty(),
        section = excerpt.orEmpty(),
        publication = publicationName.orEmpty(),
        issue = issueName.orEmpty(),
        thumbnail = imageUrl.orEmpty()
    )

    /**
     * The banner type decides where a tap leads; an unknown type gives a banner without action.
     */
    private fun Storefront.Banner.toBannerItem(): BannerItem {
        val title = title.orEmpty()
        // The mobile image falls back to imageUrl, and each tablet image falls back to that mobile
        // result; with only imageUrl set, all three fields equal imageUrl.
        val mobile = imageMobile ?: imageUrl
        val landscape = imageTabletLandscape ?: mobile
        val portrait = imageTabletPortrait ?: mobile
        val actionId = actionId.orEmpty()
        // Only the deep-link banner turns a missing targetKey into an empty string and also gets
        // targetResource as its destScreen; free-trial and subscription banners keep targetKey
        // nullable.
        return when (type) {
            BANNER_CATEGORY -> CategoryBannerItem(id, title, mobile, landscape, portrait, targetResource, actionId)
            BANNER_ISSUE_LIST -> IssueListBannerItem(id, title, mobile, landscape, portrait, targetResource, actionId, listType.orEmpty())
            BANNER_CAMPAIGN -> CampaignBannerItem(id, title, mobile, landscape, portrait, targetResource, actionId, campaignCode.orEmpty())
            BANNER_EXTERNAL_URL -> ExternalUrlBannerItem(id, title, mobile, landscape, portrait, targetResource, externalUrl.orEmpty())
            BANNER_FREE_TRIAL -> FreeTrialBannerItem(id, title, mobile, landscape, portrait, targetResource, targetKey)
            BANNER_SUBSCRIPTION -> SubscriptionBannerItem(id, title, mobile, landscape, portrait, targetResource, targetKey)
            BANNER_DEEP_LINK -> DeepLinkBannerItem(id, title, mobile, landscape, portrait, targetResource, targetKey.orEmpty(), targetResource)
            else -> NoActionBannerItem(id, title, mobile, landscape, portrait, targetResource)
        }
    }

    /**
     * These are compared case-sensitively with the type text in the response; a different spelling
     * drops a section and turns a banner into one without action.
     */
    companion object {
        const val BANNERS_CODE = "banners"
        const val SECTION_ISSUES = "issues"
        const val SECTION_PUBLICATIONS = "publications"
        const val SECTION_RECOMMENDATIONS = "recommendations"
        const val SECTION_STORIES = "stories"
        const val BANNER_CATEGORY = "category"
        const val BANNER_ISSUE_LIST = "issue_list"
        const val BANNER_CAMPAIGN = "campaign"
        const val BANNER_EXTERNAL_URL = "external_url"
        const val BANNER_FREE_TRIAL = "free_trial"
        const val BANNER_SUBSCRIPTION = "subscription"
        const val BANNER_DEEP_LINK = "deeplink"
    }
}
