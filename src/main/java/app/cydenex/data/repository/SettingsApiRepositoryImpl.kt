/*
 * Asks the settings backend for the minimum core version, always for the platform string android,
 * and returns what requireData yields.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.MinVersionResponse
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.CoreVersionApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.SettingsApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * CoreVersionApi over the settings backend, for the Android platform.
 */
class SettingsApiRepositoryImpl(retrofitAdapter: RetrofitAdapter) : CoreVersionApi {

    private val settingsApi: SettingsApi = retrofitAdapter.create(SettingsApi::class.java)

    /**
     * It takes no arguments, so every call sends the same request.
     */
    override suspend fun getMinCoreVersion(): MinVersionResponse =
        settingsApi.getMinCoreVersion(PLATFORM).requireData()

    private companion object {
        const val PLATFORM = "android"
    }
}
