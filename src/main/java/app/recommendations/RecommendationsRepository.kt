/*
 * Contract for sending view, read, buy, subscribe and recommendation-display or click events to a
 * recommendation engine, and for reading recommended issues back. Every method is a suspend
 * function, so callers must run inside a coroutine.
 */
package app.recommendations

import app.cydenex.data.repository.model.response.PublicationIssue

/**
 * Recommendation engine: user events go in, recommended issues come out. Every call suspends.
 */
interface RecommendationsRepository {
    suspend fun trackViewEvent(publicationId: Int)
    suspend fun trackReadEvent(publicationId: Int, issueId: Int)
    suspend fun trackBuyEvent(publicationId: Int, issueId: Int, issuePrice: Double, currencyCode: String)
    suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currencyCode: String, credits: Int)
    suspend fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>)
    suspend fun trackRecClickEvent(scenario: String?, publicationId: Int, recommendationId: Int?)
    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int)
    /**
     * Results are requested by count and page within a named scenario; currentItemId may be null.
     */
    suspend fun getIssueRecommendations(count: Int, page: Int, scenario: String, currentItemId: Int?): List<PublicationIssue>
}
