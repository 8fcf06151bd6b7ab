/*
 * Declares a single suspend call returning the minimum core version response.
 */
package app.remote

import app.cydenex.data.repository.model.response.MinVersionResponse

interface CoreVersionApi {

    suspend fun getMinCoreVersion(): MinVersionResponse
}
