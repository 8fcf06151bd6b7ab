package app.interactor

import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.purchase.GooglePurchase
import app.issue.presenter.PurchaseType
import app.subscription.IssueDetailView
import app.subscription.PriceView
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.Purchase
import java.util.Date

/**
 * Orders: paid and promotional orders through the commerce service, Google Play purchases handed
 * to it, and the entitlement check after an order.
 */
interface PurchaseInteractor {
    /**
     * The Google Play details of the product sku (a subscription or an in-app item), to launch its
     * billing flow with.
     */
    suspend fun getSkuDetails(sku: String, purchaseType: PurchaseType): SkuDetails

    fun mapToGooglePurchase(purchases: List<Purchase>): List<GooglePurchase>

    suspend fun sendGooglePaymentToZenith(
        transactedDate: Date,
        googlePurchase: GooglePurchase,
        purchaseType: PurchaseType,
        issueDetailView: IssueDetailView
    ): OrderResponse

    /**
     * A coupon with a code makes it a promotional order. purchaseNonce is the payment SDK's nonce of a
     * paid order placed from the purchase summary (null for orders that need none).
     */
    suspend fun makePurchase(productId: Int, priceId: Int, coupon: PriceView.Coupon?, purchaseNonce: String? = null): OrderResponse

    /**
     * True when the publication may not be sold in the user's payment country.
     */
    suspend fun isPublicationForPaymentCountryRestricted(publicationId: Int, countryCode: String): Boolean

    /**
     * The product's current price in the store, in place of the amount and currency of the given price
     * (its id, tax rate and coupon are kept).
     */
    suspend fun getUpdatedPrice(productId: Int, price: PriceView): PriceView

    /**
     * True once the entitlement service lists the issue for the user.
     */
    suspend fun verifyEntitlement(issueId: Int): Boolean
}
