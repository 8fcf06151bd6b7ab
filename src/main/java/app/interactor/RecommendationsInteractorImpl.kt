/*
 * Forwards recommendation tracking events and recommendation queries to RecommendationsRepository,
 * but only while ConfigurationRepository reports recommendations as enabled. Each method checks
 * the flag again on every call, so a change to the configuration takes effect on the next call
 * without rebuilding this object. When the flag is off, the tracking methods return without doing
 * anything. getRecommendations returns null in that case. No state is shared between calls except
 * the two injected repositories.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository
import app.cydenex.data.repository.model.response.PublicationIssue
import app.recommendations.RecommendationsRepository

class RecommendationsInteractorImpl(
    private val recommendationsRepository: RecommendationsRepository,
    private val configurationRepository: ConfigurationRepository
) : RecommendationsInteractor {

    /**
     * The flag is read once, when the object is built, and is not refreshed later. The tracking
     * methods below read the flag again on each call, so this property can differ from what they
     * see.
     */
    override val areRecommendationsEnabled: Boolean = configurationRepository.isRecommendationsEnabled()

    override suspend fun trackViewEvent(publicationId: Int) {
        // This is the same gate used by every method in the class. If the flag is false, the
        // repository is never called and the event is dropped.
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackViewEvent(publicationId = publicationId)
        }
    }

    override suspend fun trackReadEvent(publicationId: Int, issueId: Int) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackReadEvent(
                publicationId = publicationId,
                issueId = issueId
            )
        }
    }

    suspend fun trackBuyEvent(
        publicationId: Int,
        issueId: Int,
        price: Double,
        currency: String
    ) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackBuyEvent(
                publicationId = publicationId,
                issueId = issueId,
                issuePrice = price,
                currencyCode = currency
            )
        }
    }

    /**
     * A null issueId is passed through unchanged, so the repository must handle a buy start that
     * has no issue.
     */
    override suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, page: Int) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackBuyInitEvent(
                publicationId = publicationId,
                issueId = issueId,
                productType = page
            )
        }
    }

    suspend fun trackSubscribeEvent(
        publicationId: Int,
        price: Double,
        currency: String,
        page: Int
    ) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackSubscribeEvent(
                publicationId = publicationId,
                price = price,
                currencyCode = currency,
                credits = page
            )
        }
    }

    override suspend fun trackShowRecommendActionEvent(type: String, issueIds: List<Int>) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackShowRecommendActionEvent(
                scenario = type,
                publicationIds = issueIds
            )
        }
    }

    override suspend fun trackRecClickEvent(type: String?, publicationId: Int, issueId: Int?) {
        if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.trackRecClickEvent(
                scenario = type,
                publicationId = publicationId,
                recommendationId = issueId
            )
        }
    }

    override suspend fun getRecommendations(
        publicationId: Int,
        issueId: Int,
        page: Int,
        type: String
    ): List<PublicationIssue>? {
        // Callers must treat null as meaning recommendations are disabled.
        return if (configurationRepository.isRecommendationsEnabled()) {
            recommendationsRepository.getIssueRecommendations(
                count = issueId,
                page = page,
                scenario = type,
                currentItemId = publicationId
            )
        } else {
            null
        }
    }

}
