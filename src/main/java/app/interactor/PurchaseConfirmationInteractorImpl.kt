/*
 * Implements the purchase steps against the commerce, catalog, entitlement and Google billing
 * services. Every order and price request gets the store from storefrontId, which reads the
 * current store from the local database on each call, and gets the user id from the preferences.
 * makePurchase picks a promotional or a paid order based on the coupon. Paid orders and
 * getUpdatedPrice both go through productPrice, so the amount charged and the price shown come
 * from the same catalog query. Google Play purchases are flattened by mapToGooglePurchase and can
 * then be posted with sendGooglePaymentToZenith.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.request.GoogleIapOrderRequest
import app.cydenex.data.repository.model.request.OrderRequest
import app.cydenex.data.repository.model.request.PromoOrderRequest
import app.cydenex.data.repository.model.response.OrderResponse
import app.cydenex.data.repository.purchase.GooglePurchase
import app.issue.presenter.PurchaseType
import app.prefs.UserPreferences
import app.regions.RegionsRepository
import app.remote.CatalogApi
import app.remote.IssueAccessApi
import app.remote.PaymentApi
import app.repository.billing.GoogleIapRepository
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.repository.database.ProjectConfigurationRepository
import app.subscription.IssueDetailView
import app.subscription.PriceView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.Purchase
import entitlement.validation.ANDROID_PLATFORM_ID
import java.util.Date

/**
 * Places orders for the signed-in user in the current store. Orders name this app by project and
 * application id; paid orders carry the user's payment country and the currency prices are shown
 * in.
 */
class PurchaseConfirmationInteractorImpl(
    private val commerceApiRepository: PaymentApi,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val entitlementApiRepository: IssueAccessApi,
    private val userManagerRepository: UserPreferences,
    private val configurationRepository: ConfigurationRepository,
    private val projectConfigurationRepository: ProjectConfigurationRepository,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val regionsRepository: RegionsRepository,
    private val googleIapRepository: GoogleIapRepository,
    private val projectId: Int,
    private val applicationId: Int
) : PurchaseInteractor {

    /**
     * SUBSCRIPTION maps to the SUBS sku type. Every other purchase type, single issues included,
     * is queried as INAPP.
     */
    override suspend fun getSkuDetails(sku: String, purchaseType: PurchaseType): SkuDetails {
        val skuType = if (purchaseType == PurchaseType.SUBSCRIPTION) BillingClient.SkuType.SUBS
        else BillingClient.SkuType.INAPP
        return googleIapRepository.requestSkuDetails(sku, skuType)
    }

    /**
     * One Play purchase can cover several skus, so each sku becomes its own GooglePurchase sharing
     * the purchase token; for example, one purchase with two skus gives two entries. The
     * transacted date is the purchase time in epoch milliseconds as text. The store id is taken
     * from the preferences, not from the database.
     */
    override fun mapToGooglePurchase(purchases: List<Purchase>): List<GooglePurchase> =
        purchases.flatMap { purchase ->
            purchase.skus.map { sku ->
                GooglePurchase(
                    productId = sku,
                    purchaseToken = purchase.purchaseToken,
                    transactedDate = purchase.purchaseTime.toString(),
                    cydenexId = userManagerRepository.getCydenexId()
                )
            }
        }

    override suspend fun sendGooglePaymentToZenith(
        transactedDate: Date,
        googlePurchase: GooglePurchase,
        purchaseType: PurchaseType,
        issueDetailView: IssueDetailView
    ): OrderResponse {
        // For a single issue, the product is the issue's product view id, falling back to the
        // issue id. For a subscription, the subscription whose price sku matches the purchased sku
        // is used; failing that the default subscription is used, and failing that the product id
        // is 0.
        val productId = if (purchaseType == PurchaseType.SINGLE_ISSUE) {
            issueDetailView.productView?.id ?: issueDetailView.issueId
        } else {
            (issueDetailView.subscriptionViews.firstOrNull { it.price.sku == googlePurchase.productId }
                ?: issueDetailView.defaultSubscriptionView)?.productId ?: 0
        }
        return commerceApiRepository.postGoogleIapOrder(
            GoogleIapOrderRequest(
                userId = userManagerRepository.userId,
                storefrontId = storefrontId(),
                productId = productId.toString(),
                sku = googlePurchase.productId,
                purchaseToken = googlePurchase.purchaseToken,
                projectId = projectId,
                applicationId = applicationId
            )
        )
    }

    override suspend fun makePurchase(productId: Int, priceId: Int, coupon: PriceView.Coupon?, purchaseNonce: String?): OrderResponse {
        val userId = userManagerRepository.userId
        val storefrontId = storefrontId()
        val promoCode = coupon?.code
        // Only a coupon with a non-null code produces a promo order, which carries no amount,
        // currency or nonce. A coupon whose code is null is placed as a paid order.
        return if (promoCode != null) {
            commerceApiRepository.postPromoOrder(
                PromoOrderRequest(
                    userId = userId,
                    storefrontId = storefrontId,
                    productId = productId.toString(),
                    promoCode = promoCode,
                    projectId = projectId,
                    applicationId = applicationId
                )
            )
        } else {
            // Empty country and state codes are sent as null rather than as empty strings. The
            // amount is the catalog's current price without any coupon, read again when the order
            // is placed.
            val countryCode = countryCurrencyInteractor.getCountryCode(null)
            commerceApiRepository.postOrder(
                OrderRequest(
                    userId = userId,
                    storefrontId = storefrontId,
                    productId = productId.toString(),
                    nonce = purchaseNonce,
                    amount = productPrice(productId, null).price,
                    currencyCode = countryCurrencyInteractor.getCurrencyCode(null),
                    countryCode = countryCode.ifEmpty { null },
                    stateCode = userManagerRepository.getPaymentProfileStateCode().ifEmpty { null },
                    projectId = projectId,
                    applicationId = applicationId
                )
            )
        }
    }

    /**
     * Restricted when the catalog lists the publication as not allowed in that country.
     */
    override suspend fun isPublicationForPaymentCountryRestricted(publicationId: Int, countryCode: String): Boolean =
        newsstandsApiRepository.getCountryRestrictions(publicationId, countryCode).any { restriction ->
            !restriction.allowed &&
                (restriction.countryCode.isNullOrEmpty() || restriction.countryCode.equals(countryCode, ignoreCase = true))
        }

    override suspend fun getUpdatedPrice(productId: Int, price: PriceView): PriceView {
        val productPrice = productPrice(productId, price.coupon?.code)
        // The store answers the net amounts only (after the coupon when one is sent): the
        // tax-inclusive amounts add the price's tax rate.
        val taxFactor = 1.0 + (price.taxRate ?: 0.0)
        // Worked example: a price of 10.0, a priceAfterCoupon of 8.0 and a taxRate of 0.2 give a
        // factor of 1.2, so the tax-inclusive amounts are 12.0 and 9.6. With no tax rate the
        // factor is 1.0, and with no coupon price the after-coupon amounts repeat the plain price.
        val priceAfterCoupon = productPrice.priceAfterCoupon ?: productPrice.price
        return price.copy(
            displayPrice = productPrice.price,
            displayPriceAfterCoupon = priceAfterCoupon,
            taxInclusiveDisplayPrice = productPrice.price * taxFactor,
            taxInclusiveDisplayPriceAfterCoupon = priceAfterCoupon * taxFactor,
            currencyCode = productPrice.currencyCode ?: price.currencyCode
        )
    }

    /**
     * Fetches all of the user's entitlements for the Android platform and checks whether the issue
     * id is among them. A null list counts as empty, which gives false.
     */
    override suspend fun verifyEntitlement(issueId: Int): Boolean =
        entitlementApiRepository.verification(userManagerRepository.userId, ANDROID_PLATFORM_ID)
            .entitledIssueIds.orEmpty().contains(issueId)

    /**
     * The store's price of the product in the payer's country, state and currency (the payment
     * profile's, kept in the preferences; else the store's).
     */
    private suspend fun productPrice(productId: Int, couponCode: String?) = newsstandsApiRepository.getProductPrice(
        storefrontId(),
        productId.toLong(),
        countryCurrencyInteractor.getCountryCode(null),
        userManagerRepository.getPaymentProfileStateCode(),
        countryCurrencyInteractor.getCurrencyCode(null).orEmpty(),
        "",
        couponCode
    )

    /**
     * Read from the database on every call, so a change of store between steps is picked up by the
     * next request.
     */
    private suspend fun storefrontId(): Int = newsstandsDatabaseRepository.getCurrentCydenex().id
}
