/*
 * Declares suspend calls that list subscriptions: validation per storefront, with a nullable
 * userId, and auto-renewable issue and bundle subscriptions per user.
 */
package app.remote

import app.cydenex.data.repository.model.response.Subscription

interface SubscriptionApi {

    suspend fun getIssueSubscriptionsValidation(
        userId: Long?,
        storefrontId: Int
    ): List<Subscription>

    suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<Subscription>

    suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<Subscription>
}
