package entitlement

import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest

/**
 * Reads an issue and its publication from the catalog of the current store.
 */
interface CydenexInteractor {
    /**
     * With no issueId the publication's latest issue is used. campaignCode, when given, asks for
     * the campaign's prices.
     */
    suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int? = null,
        campaignCode: String? = null
    ): Pair<IssueData, IssueDetailRequest>
}
