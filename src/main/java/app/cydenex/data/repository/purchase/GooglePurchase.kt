package app.cydenex.data.repository.purchase

/**
 * One Google Play purchase as the app sends it to the backend: the product (sku), the purchase
 * token Google issued, the formatted purchase date and the store (cydenex) it was made in.
 */
data class GooglePurchase(
    val productId: String,
    val purchaseToken: String,
    val transactedDate: String,
    val cydenexId: Int,
    val appliedPromotionalCampaignCode: String? = null
)
