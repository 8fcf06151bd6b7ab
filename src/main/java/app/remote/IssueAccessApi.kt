/*
 * Declares suspend calls for verification by user and platform, product checkout within a cydenex
 * with a sandbox flag, and access validation per storefront. verification accepts a null user id,
 * while checkout requires one.
 */
package app.remote

import app.cydenex.data.repository.model.response.AccessValidation
import app.cydenex.data.repository.model.response.CheckoutResponse
import app.cydenex.data.repository.model.response.VerificationResponse

interface IssueAccessApi {
    suspend fun verification(
        userId: Long?,
        platformId: Int
    ): VerificationResponse

    suspend fun checkout(
        userId: Long,
        productId: Int,
        cydenexId: Int,
        isSandbox: Boolean
    ): CheckoutResponse

    suspend fun accessValidation(
        storefrontId: Long
    ): List<AccessValidation>
}
