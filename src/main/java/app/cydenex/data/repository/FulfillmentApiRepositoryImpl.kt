/*
 * Fetches a user's subscriptions through one FulfillmentApi proxy made by the RetrofitAdapter, and
 * each method returns the list that requireData yields.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.Subscription
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.SubscriptionApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.FulfillmentApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * SubscriptionApi over the fulfillment backend.
 */
class FulfillmentApiRepositoryImpl(retrofitAdapter: RetrofitAdapter) : SubscriptionApi {

    private val fulfillmentApi: FulfillmentApi = retrofitAdapter.create(FulfillmentApi::class.java)

    /**
     * Unlike the auto-renewable queries, userId may be null here and is passed on as given.
     */
    override suspend fun getIssueSubscriptionsValidation(userId: Long?, storefrontId: Int): List<Subscription> =
        fulfillmentApi.getIssueSubscriptionsValidation(userId, storefrontId).requireData()

    override suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<Subscription> =
        fulfillmentApi.getAutoRenewableSubscriptions(userId, KIND_ISSUE).requireData()

    override suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<Subscription> =
        fulfillmentApi.getAutoRenewableSubscriptions(userId, KIND_BUNDLE).requireData()

    /**
     * Both auto-renewable queries use one endpoint and differ only in the kind string held here,
     * either issue or bundle.
     */
    private companion object {
        const val KIND_ISSUE = "issue"
        const val KIND_BUNDLE = "bundle"
    }
}
