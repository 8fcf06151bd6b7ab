/*
 * Declares the calls of the accounts backend as a Retrofit interface. Retrofit builds the
 * implementation, fills each path, query and body from the parameters, and parses the answer into
 * the ZenithResponseDto envelope; callSyncTrigger is the one exception and returns the bare
 * Response. The users/{userId} calls need a numeric user id, while the auth/ calls carry none.
 * Free-form bodies are Map<String, Any>, and the caller chooses their keys. @JvmSuppressWildcards
 * keeps the Java parameter type free of wildcards, which Retrofit rejects.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.request.NotificationPreferences
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest
import app.cydenex.data.repository.model.response.RegisteredEmailResult
import app.cydenex.data.repository.model.response.SignInResult
import app.cydenex.data.repository.model.response.ZenithAccount
import com.calnovo.baseapplication.common.data.webservice.configuration.ReturnsHttpErrors
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the accounts backend. The session is kept by a cookie set at sign-in, so
 * calls about "the current user" (change password) carry no user id.
 */
@Suppress("TooManyFunctions")
interface AuthenticationApi {

    /**
     * Looks up a user by remoteIdentifier within the given cydenexId; because the identifier is a
     * path segment, Retrofit percent-encodes it.
     */
    @GET("cydenexes/{cydenexId}/users/remote/{remoteIdentifier}")
    suspend fun remoteUserId(
        @Path("cydenexId") cydenexId: Int,
        @Path("remoteIdentifier") remoteIdentifier: String
    ): ZenithResponseDto<RegisteredEmailResult>

    @PUT("users/{userId}/preferences")
    suspend fun setUserPreferences(
        @Path("userId") userId: Long,
        @Body preferences: Map<String, @JvmSuppressWildcards Any>
    ): ZenithResponseDto<Any>

    @POST("auth/sign-in")
    suspend fun signIn(@Body credentials: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<SignInResult>

    @POST("auth/social")
    suspend fun socialLogin(@Body credentials: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<SignInResult>

    @GET("users/{userId}/notification-preferences")
    suspend fun getNotificationPreferences(@Path("userId") userId: Long): ZenithResponseDto<NotificationPreferences>

    @PUT("users/{userId}/notification-preferences")
    suspend fun setNotificationPreferences(
        @Path("userId") userId: Long,
        @Body request: NotificationPreferencesRequest
    ): ZenithResponseDto<Any>

    @GET("users/{userId}")
    suspend fun userInfo(@Path("userId") userId: Long): ZenithResponseDto<SignInResult>

    @PUT("auth/password")
    suspend fun changePassword(@Body passwords: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<SignInResult>

    @POST("auth/password/forgot")
    suspend fun forgotPassword(@Body email: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<Any>

    /**
     * Returns retrofit2 Response instead of the envelope, so the caller sees the status code and
     * must check isSuccessful itself.
     */
    @ReturnsHttpErrors
    @POST("sync/trigger")
    suspend fun callSyncTrigger(@Body sync: Map<String, @JvmSuppressWildcards Any>): Response<Any>

    /**
     * The answer is a list, so the caller must handle no match as well as several accounts for one
     * account_id.
     */
    @GET("zenith/accounts")
    suspend fun getZenithAccountId(@Query("account_id") accountId: String): ZenithResponseDto<List<ZenithAccount>>

    @POST("zenith/accounts")
    suspend fun createZenithAccountId(@Body email: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<ZenithAccount>

    /**
     * Only the account id is sent, in the path; the request has no body.
     */
    @POST("zenith/accounts/{accountId}/sync")
    suspend fun loginFhSync(@Path("accountId") accountId: String): ZenithResponseDto<Any>

    @POST("users/{userId}/merge")
    suspend fun mergeUsers(
        @Path("userId") userId: Long,
        @Body merge: Map<String, @JvmSuppressWildcards Any>
    ): ZenithResponseDto<Any>
}
