package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.response.SignInResult
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the sign-ins that go through an outside identity provider: the
 * extended (Gigya-style, with a card number and security code) one and the token one.
 */
interface ExternalSignInApi {

    @POST("auth/extended/sign-in")
    suspend fun extendedSignIn(@Body request: Map<String, @JvmSuppressWildcards Any?>): ZenithResponseDto<SignInResult>

    @POST("auth/external/sign-in")
    suspend fun tokenSignIn(@Body request: Map<String, @JvmSuppressWildcards Any>): ZenithResponseDto<SignInResult>
}
