/*
 * Declares the commerce backend calls; Retrofit turns each into a request and parses the
 * ZenithResponseDto envelope. The three order calls differ only in the request body type, and all
 * three answer with the same OrderResponse.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.request.GoogleIapOrderRequest
import app.cydenex.data.repository.model.request.GooglePurchasesRestoreRequest
import app.cydenex.data.repository.model.request.OrderRequest
import app.cydenex.data.repository.model.request.PromoOrderRequest
import app.cydenex.data.repository.model.response.BraintreeToken
import app.cydenex.data.repository.model.response.ExchangedRate
import app.cydenex.data.repository.model.response.MatchedCountry
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.model.response.PaymentProfileRequest
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the commerce backend: payment tokens, rates, orders and payment profiles.
 */
interface CommerceApi {

    /**
     * All five parameters are non-null, so every token request carries the user id in the path and
     * the storefront, country, currency and project in the query.
     */
    @GET("commerce/users/{userId}/payment-token")
    suspend fun getBraintreeToken(
        @Path("userId") userId: Long,
        @Query("storefront_id") storefrontId: Int,
        @Query("country_code") countryCode: String,
        @Query("currency_code") currencyCode: String,
        @Query("project_id") projectId: Int
    ): ZenithResponseDto<BraintreeToken>

    /**
     * Answers with a list of rates for one country code.
     */
    @GET("commerce/exchange-rates")
    suspend fun getExchangedRate(@Query("country_code") countryCode: String): ZenithResponseDto<List<ExchangedRate>>

    @POST("commerce/orders")
    suspend fun postOrder(@Body orderRequest: OrderRequest): ZenithResponseDto<OrderResponse>

    @POST("commerce/orders/promo")
    suspend fun postPromoOrder(@Body orderRequest: PromoOrderRequest): ZenithResponseDto<OrderResponse>

    @POST("commerce/orders/google")
    suspend fun postGoogleIapOrder(@Body orderRequest: GoogleIapOrderRequest): ZenithResponseDto<OrderResponse>

    /**
     * The restored items come back as List<Any>, so their elements are not mapped to a model here.
     */
    @POST("commerce/orders/google/restore")
    suspend fun restoreGooglePurchases(@Body restoreRequest: GooglePurchasesRestoreRequest): ZenithResponseDto<List<Any>>

    /**
     * Sends a DELETE with the user id only; the envelope's data is a Boolean.
     */
    @DELETE("commerce/users/{userId}/payment-profile")
    suspend fun deletePaymentProfile(@Path("userId") userId: Long): ZenithResponseDto<Boolean>

    /**
     * Reading and adding share the MatchedCountry model: the read returns a list and the add
     * returns a single one.
     */
    @GET("commerce/users/{userId}/payment-profile")
    suspend fun getUserPaymentProfile(@Path("userId") userId: Long): ZenithResponseDto<List<MatchedCountry>>

    @POST("commerce/payment-profiles")
    suspend fun addUserPaymentProfile(@Body request: PaymentProfileRequest): ZenithResponseDto<MatchedCountry>
}
