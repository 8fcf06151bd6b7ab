/*
 * Declares the single settings call, which asks for the minimum core version on a platform.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.cydenex.data.repository.model.response.MinVersionResponse
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the settings backend.
 */
interface SettingsApi {

    /**
     * The platform is sent as a free string.
     */
    @GET("settings/min-core-version")
    suspend fun getMinCoreVersion(@Query("platform") platform: String): ZenithResponseDto<MinVersionResponse>
}
