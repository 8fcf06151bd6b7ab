package entitlement.mapper

import app.configuration.repository.ConfigurationRepository
import app.errors.EmailMaskUtils
import app.cydenex.data.repository.model.PriceDto
import app.cydenex.data.repository.model.SubscriptionDto
import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest
import app.subscription.IssueCategory
import app.subscription.IssueDetailView
import app.subscription.IssueView
import app.subscription.Product
import app.subscription.SubscriptionType
import app.subscription.SubscriptionView

/**
 * Builds the magazine profile's details from an issue and its publication. The issue's price goes
 * through the store's price mapper; an issue with no product id cannot be bought alone, so it gets
 * no productView. A description still holding the CMS placeholder text counts as none. The
 * publication's subscription offers go through the store's subscription mapper (an offer it leaves
 * without a price text, as Play's does, shows its price); the offer marked default (else the first)
 * is preselected and gives the profile its subscription type.
 */
class IssueMapperImpl(
    private val priceMapper: PriceMapper,
    private val configurationRepository: ConfigurationRepository,
    private val subscriptionMapper: SubscriptionMapper
) : IssueDetailMapper {

    override fun mapToSubscriptionDto(subscriptionView: SubscriptionView): SubscriptionDto =
        subscriptionMapper.mapToSubscriptionDto(subscriptionView)

    override suspend fun mapToIssueDetailView(
        issueData: IssueData,
        issueDetailRequest: IssueDetailRequest
    ): IssueDetailView {
        val latestIssue = issueDetailRequest.latestIssue ?: issueData
        val price = priceMapper.mapToPriceView(
            PriceDto(
                productId = issueData.productId?.toIntOrNull() ?: 0,
                sku = issueData.productId,
                displayPrice = issueData.price,
                currencyCode = issueData.currencyCode
            )
        ).apply { free = issueData.isFree }
        val otherIssues = issueDetailRequest.issues.orEmpty()
            .filter { it.id != issueData.id }
            .map { IssueView(it.id, it.publicationId, it.name, it.coverUrl, it.publicationName) }
        val subscriptionViews = subscriptionMapper.mapToSubscriptionViews(issueDetailRequest.subscriptions.orEmpty())
            .onEach { it.priceText = it.priceText ?: EmailMaskUtils.formatPrice(it.price.currencyCode.orEmpty(), it.price.displayPrice) }
        val defaultSubscriptionView = subscriptionViews.firstOrNull { it.defaultProduct } ?: subscriptionViews.firstOrNull()
        return IssueDetailView(
            issueId = issueData.id,
            publicationId = issueData.publicationId,
            issueLegacyId = issueData.id,
            issueName = issueData.name,
            publicationName = issueData.publicationName ?: issueDetailRequest.name.orEmpty(),
            issueDescription = (issueData.description ?: issueDetailRequest.description)
                ?.takeUnless { it == ISSUE_DETAIL_PLACEHOLDER },
            coverImage = issueData.coverUrl,
            publisher = issueDetailRequest.publisher,
            country = issueDetailRequest.country,
            language = issueDetailRequest.language,
            frequency = issueDetailRequest.frequency.orEmpty(),
            type = (defaultSubscriptionView?.product?.type ?: SubscriptionType.UNKNOWN).value,
            categories = issueDetailRequest.categoryName
                ?.let { listOf(IssueCategory(issueDetailRequest.categoryId, it)) }.orEmpty(),
            latestIssueId = latestIssue.id,
            latestIssueName = latestIssue.name,
            latestIssueCover = latestIssue.coverUrl,
            price = price,
            productView = issueData.productId?.let {
                Product(id = it.toIntOrNull() ?: 0, name = issueData.name, type = SubscriptionType.UNKNOWN, credits = 1)
            },
            subscriptionViews = subscriptionViews,
            defaultSubscriptionView = defaultSubscriptionView,
            recentIssueList = otherIssues,
            specialIssueList = emptyList(),
            isInitialized = true
        )
    }
}
