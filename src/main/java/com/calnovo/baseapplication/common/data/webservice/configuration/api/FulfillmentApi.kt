/*
 * Declares two subscription reads of the fulfillment backend, both answered with a list of
 * Subscription.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.response.Subscription
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the fulfillment backend: subscriptions.
 */
interface FulfillmentApi {

    /**
     * A null userId drops user_id from the query, leaving only storefront_id.
     */
    @GET("fulfillment/subscriptions")
    suspend fun getIssueSubscriptionsValidation(
        @Query("user_id") userId: Long?,
        @Query("storefront_id") storefrontId: Int
    ): ZenithResponseDto<List<Subscription>>

    /**
     * Here the user id is a required path segment, and kind is sent as a free string.
     */
    @GET("fulfillment/users/{userId}/subscriptions/auto-renewable")
    suspend fun getAutoRenewableSubscriptions(
        @Path("userId") userId: Long,
        @Query("kind") kind: String
    ): ZenithResponseDto<List<Subscription>>
}
