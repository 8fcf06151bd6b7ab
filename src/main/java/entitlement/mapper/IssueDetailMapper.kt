/*
 * Declares mapping from a subscription view back to a DTO, and a suspending build of an
 * issue-detail view from issue data plus an issue-detail request.
 */
package entitlement.mapper

import app.cydenex.data.repository.model.response.IssueData
import app.cydenex.data.repository.model.response.IssueDetailRequest
import app.cydenex.data.repository.model.SubscriptionDto
import app.subscription.IssueDetailView
import app.subscription.SubscriptionView

interface IssueDetailMapper {

    fun mapToSubscriptionDto(subscriptionView: SubscriptionView): SubscriptionDto

    suspend fun mapToIssueDetailView(
        issueData: IssueData,
        issueDetailRequest: IssueDetailRequest
    ): IssueDetailView
}
