package app.interactor

import app.cydenex.data.repository.model.response.PublicationIssue

/**
 * Recommendation lists and the tracking events behind them; everything is skipped while
 * recommendations are disabled in the configuration.
 */
interface RecommendationsInteractor {
    val areRecommendationsEnabled: Boolean
    suspend fun trackViewEvent(publicationId: Int)
    suspend fun trackReadEvent(publicationId: Int, issueId: Int)
    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, page: Int)
    suspend fun trackShowRecommendActionEvent(type: String, issueIds: List<Int>)
    suspend fun trackRecClickEvent(type: String?, publicationId: Int, issueId: Int? = null)

    /**
     * issueId is the number of recommendations asked for. Null when recommendations are disabled.
     */
    suspend fun getRecommendations(publicationId: Int, issueId: Int, page: Int, type: String): List<PublicationIssue>?
}
