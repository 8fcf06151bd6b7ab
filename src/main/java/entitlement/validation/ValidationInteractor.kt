package entitlement.validation

import app.subscription.SingleIssueState
import app.subscription.SubscriptionState
import app.subscription.SubscriptionType

/**
 * What the signed-in user may do with an issue and with its publication's subscription, worked
 * out from the entitlement and fulfilment services.
 */
interface ValidationInteractor {
    suspend fun getSingleIssueState(issueId: Int): SingleIssueState
    suspend fun getSubscriptionState(subscriptionType: SubscriptionType, publicationId: Int, issueId: Int): SubscriptionState
    suspend fun hasAccessToSingleIssue(issueId: Int): Boolean
    suspend fun hasAccessToSubscription(subscriptionType: SubscriptionType, publicationId: Int, issueId: Int): Boolean
}
