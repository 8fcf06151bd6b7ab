package app.repository.billing

import app.billing.sku.SkuInfo
import app.cydenex.data.repository.purchase.GooglePurchase
import app.cydenex.data.repository.purchase.GooglePriceResult
import com.android.billingclient.api.SkuDetails

/**
 * Prices and purchase history from Google Play billing. Every call suspends until Google Play
 * answers.
 */
interface GoogleIapRepository {
    suspend fun requestGoogleSubscriptionPrice(sku: String): SkuInfo
    suspend fun requestSinglePurchaseGooglePlayPrice(sku: String): GooglePriceResult
    suspend fun requestPurchasesList(productType: String): List<GooglePurchase>
    suspend fun requestSkuDetails(sku: String, skuType: String): SkuDetails
}
