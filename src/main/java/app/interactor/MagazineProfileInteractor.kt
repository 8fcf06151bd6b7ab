package app.interactor

import app.cydenex.data.repository.model.SubscriptionDto
import app.cydenex.data.repository.model.response.PublicationIssue
import app.issue.presenter.PurchaseType
import app.resources.domain.model.TocListWrapper
import app.subscription.IssueView

/**
 * The magazine profile's reads (table of contents, recommendations), reader openings and the
 * analytics and recommendation events of its buttons and cards.
 */
interface MagazineProfileInteractor {
    fun shouldHandleGooglePurchase(): Boolean

    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationTitle: String, sourceScreen: String)

    fun trackOnOpenCategoryClick(issueId: String, publicationId: String)

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int)

    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int)

    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String)

    fun trackClickAycrAccessBundle(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        isFreeTrial: Boolean,
        sourceScreen: String
    )

    fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        cardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int? = null
    )

    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        issueType: Int,
        publicationTitle: String,
        subscriptionDto: SubscriptionDto?,
        publicationFrequency: String,
        purchaseType: PurchaseType,
        campaignCode: String?,
        sourceScreen: String
    )

    suspend fun openReader(issueId: Int, publicationId: Int, isCheckout: Boolean)

    suspend fun openStoryById(issueId: Int, storyId: Int)

    /**
     * The table of contents of an issue (the catalog keys it by issue id); null when the store's
     * catalog is disabled.
     */
    suspend fun getIssueTocInformationList(publicationId: Int): TocListWrapper?

    /**
     * The table of contents of the given issue of the publication.
     */
    suspend fun getTocList(publicationId: Int, issueId: Int): TocListWrapper? =
        getIssueTocInformationList(issueId)

    /**
     * Null when recommendations are disabled.
     */
    suspend fun getRecommendations(publicationId: Int): List<PublicationIssue>?

    fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>)
}
