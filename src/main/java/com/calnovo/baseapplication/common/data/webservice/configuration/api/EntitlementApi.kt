/*
 * Declares the entitlement backend calls as a Retrofit interface, each answered in the
 * ZenithResponseDto envelope.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.response.AccessValidation
import app.cydenex.data.repository.model.response.CheckoutResponse
import app.cydenex.data.repository.model.response.VerificationResponse
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the entitlement backend: who may read what.
 */
interface EntitlementApi {

    /**
     * user_id is nullable: when it is null, Retrofit leaves the parameter out of the query, so the
     * check is made without a user. Platform and project are always sent.
     */
    @GET("entitlements/verification")
    suspend fun verification(
        @Query("user_id") userId: Long?,
        @Query("platform_id") platformId: Int,
        @Query("project_id") projectId: Int
    ): ZenithResponseDto<VerificationResponse>

    @POST("entitlements/checkout")
    suspend fun checkout(@Body checkout: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<CheckoutResponse>

    /**
     * The storefront id is a Long here, unlike the Int ids elsewhere.
     */
    @GET("entitlements/storefronts/{storefrontId}/access")
    suspend fun accessValidation(
        @Path("storefrontId") storefrontId: Long,
        @Query("project_id") projectId: Int
    ): ZenithResponseDto<List<AccessValidation>>
}
