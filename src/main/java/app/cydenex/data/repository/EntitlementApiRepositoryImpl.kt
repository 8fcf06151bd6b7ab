/*
 * Adapts three entitlement calls to the IssueAccessApi interface. Each call builds its request
 * from the caller's arguments plus the projectId given at construction. It sends the request
 * through an EntitlementApi proxy that the RetrofitAdapter creates once, and requireData turns the
 * answer into the declared result type. The class holds only the proxy and the project id, so
 * calls may come in any order.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.response.AccessValidation
import app.cydenex.data.repository.model.response.CheckoutResponse
import app.cydenex.data.repository.model.response.VerificationResponse
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.IssueAccessApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.EntitlementApi
import com.calnovo.common.data.webservice.model.validate as requireData

/**
 * IssueAccessApi over the entitlement backend, for the project fixed at construction.
 */
class EntitlementApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val projectId: Int
) : IssueAccessApi {

    private val entitlementApi: EntitlementApi = retrofitAdapter.create(EntitlementApi::class.java)

    /**
     * userId is nullable here and is passed on as given, next to the platform id and the fixed
     * project id.
     */
    override suspend fun verification(userId: Long?, platformId: Int): VerificationResponse =
        entitlementApi.verification(userId, platformId, projectId).requireData()

    /**
     * The body is a map of form keys. project_id is added to every checkout, so callers never pass
     * it.
     */
    override suspend fun checkout(userId: Long, productId: Int, cydenexId: Int, isSandbox: Boolean): CheckoutResponse =
        entitlementApi.checkout(
            mapOf(
                "user_id" to userId, "product_id" to productId, "cydenex_id" to cydenexId,
                "is_sandbox" to isSandbox, "project_id" to projectId
            )
        ).requireData()

    override suspend fun accessValidation(storefrontId: Long): List<AccessValidation> =
        entitlementApi.accessValidation(storefrontId, projectId).requireData()
}
