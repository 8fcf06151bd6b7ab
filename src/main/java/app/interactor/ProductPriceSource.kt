/*
 * Declares suspending product price lookups; the product and transaction ids default to empty
 * strings.
 */
package app.interactor

import app.subscription.PriceView

interface ProductPriceSource {
    suspend fun getProductPrice(userId: Long, token: String, productId: String = "",
                                transactionIdentifier: String = ""): PriceView

    suspend fun getFreeTrialProductPrice(productId: Long): PriceView
}
