/*
 * Builds purchase-flow models from catalogue and order data. It makes a ProductItem per product
 * type (subscription, issue, bundle), a PurchasePriceInfo with formatted net, tax and total
 * amounts, and an OrderResultView after an order. The subscription and issue mappers return null
 * when their product data is absent instead of throwing. Money is formatted with
 * EmailMaskUtils.formatPrice and the currency code, and the tax-rate label comes from string
 * resources through the injected ResourcesRepository. mapFromBundlePurchaseInfo changes the
 * PriceView it is given, so callers holding that object see the new coupon.
 */
package app.issuelist.factory

import app.errors.EmailMaskUtils
import app.cydenex.data.repository.model.response.OrderResponse
import app.regions.ResourcesRepository
import app.subscription.BundlePurchaseInfo
import app.subscription.IssueDetailView
import app.subscription.IssuePurchaseView
import app.subscription.OrderResultView
import app.subscription.PriceView
import app.subscription.ProductItem
import app.subscription.ProductType
import app.subscription.PurchasePriceInfo
import app.subscription.SubscriptionPurchaseView
import app.subscription.SubscriptionView
import com.audiencemedia.app2257.R
import javax.inject.Inject

class ProductPurchaseViewMapper @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {

    fun mapFromSubscriptionPurchaseInfo(issueDetailView: IssueDetailView,
                                        purchaseSubscription: SubscriptionView?,
                                        campaignCode: String? = null): ProductItem? {
        // Returns null when the subscription is null or has no product. Both checks must pass
        // before an item is built.
        purchaseSubscription?.let {
            purchaseSubscription.product?.let {
                val productId = it.id
                val price = purchaseSubscription.price
                val coupon = purchaseSubscription.price.coupon

                val purchaseView = SubscriptionPurchaseView(purchaseSubscription)
                // A coupon of type 3 sets the number of issues to its amount
                purchaseView.numberOfIssues = coupon?.let { coupon ->
                    when (coupon.type) {
                        3 -> coupon.amountOne.toInt()
                        else -> issueDetailView.numIssues
                    }
                } ?: issueDetailView.numIssues
                purchaseView.latestIssueId = issueDetailView.latestIssueId
                purchaseView.latestIssueCover = issueDetailView.latestIssueCover
                purchaseView.latestIssueName = issueDetailView.latestIssueName
                purchaseView.frequency = issueDetailView.frequency
                // Null unless a caller passes one, since the parameter defaults to null.
                purchaseView.campaignCode = campaignCode

                return ProductItem(ProductType.Subscription, productId, issuePurchaseView = null,
                        subscriptionPurchaseView = purchaseView,
                        issueId = issueDetailView.issueId, issueLegacyId = issueDetailView.issueLegacyId,
                        publicationId = issueDetailView.publicationId,
                        publicationName = issueDetailView.publicationName, priceView = price)
            }
        }
        return null
    }

    fun mapFromIssuePurchaseInfo(issueDetailView: IssueDetailView): ProductItem? {
        // Null when the issue has no product view. Otherwise the product id comes from that view,
        // while the price comes from the issue itself.
        issueDetailView.productView?.let {
            val purchaseView = IssuePurchaseView()
            purchaseView.coverImage = issueDetailView.coverImage
            purchaseView.issueName = issueDetailView.issueName

            return ProductItem(ProductType.Issue, productId = it.id,
                    subscriptionPurchaseView = null, issuePurchaseView = purchaseView,
                    issueId = issueDetailView.issueId, issueLegacyId = issueDetailView.issueLegacyId,
                    publicationId = issueDetailView.publicationId,
                    publicationName = issueDetailView.publicationName,
                    priceView = issueDetailView.price)
        }
        return null
    }

    fun mapFromBundlePurchaseInfo(price: PriceView, coupon: PriceView.Coupon?,
                                  freeAycr: Boolean): ProductItem {
        // Overwrites any coupon already on the price, including clearing it when null is passed,
        // so the price and the bundle info always hold the same coupon.
        price.coupon = coupon
        val bundlePurchaseView = BundlePurchaseInfo()
        bundlePurchaseView.coupon = coupon
        bundlePurchaseView.freeAycr = freeAycr

        return ProductItem(ProductType.Bundle, productId = price.productId,
                subscriptionPurchaseView = null, issuePurchaseView = null,
                issueId = null, issueLegacyId = null, publicationId = null, publicationName = null,
                priceView = price, bundlePurchaseInfo = bundlePurchaseView)
    }

    /**
     * When isCouponApplied is true, the after-coupon prices are used; otherwise the full prices are used.
     * A missing currency code is formatted as an empty string.
     */
    fun mapFromPurchasePriceInfo(price: PriceView, isCouponApplied: Boolean): PurchasePriceInfo {
        val taxRate = getTaxRate(price)
        val priceInfo = when(isCouponApplied) {
            // The `when` covers both Boolean values, so a pair of net and tax-inclusive amounts is
            // always chosen.
            true -> Pair(price.displayPriceAfterCoupon.toDouble(), price.taxInclusiveDisplayPriceAfterCoupon.toDouble())
            false -> Pair(price.displayPrice.toDouble(), price.taxInclusiveDisplayPrice.toDouble())
        }
        // The tax is taken as the difference between the two amounts. For example, a net of 10.00
        // and a tax-inclusive total of 12.00 give 2.00.
        val taxAmount = priceInfo.second - priceInfo.first
        val currencyCode = price.currencyCode ?: ""

        return PurchasePriceInfo(
                EmailMaskUtils.formatPrice(currencyCode, priceInfo.first),
                EmailMaskUtils.formatPrice(currencyCode, taxAmount),
                EmailMaskUtils.formatPrice(currencyCode, priceInfo.second),
                taxRate
        )
    }

    /**
     * isIssue decides where the latest issue id, cover and name come from: the issue item itself
     * or the subscription's latest issue. A null item or missing fields become 0 or "". The price
     * and currency always come from the order.
     */
    fun mapToOrderResultView(order: OrderResponse, donationValue: Int,
                             productItem: ProductItem?, isIssue: Boolean): OrderResultView {
        val latestIssueId: Int
        val coverImage: String
        val issueName: String
        if (isIssue) {
            latestIssueId = productItem?.issueId ?: 0
            coverImage = productItem?.issuePurchaseView?.coverImage ?: ""
            issueName = productItem?.issuePurchaseView?.issueName ?: ""
        } else {
            latestIssueId = productItem?.subscriptionPurchaseView?.latestIssueId ?: 0
            coverImage = productItem?.subscriptionPurchaseView?.latestIssueCover ?: ""
            issueName = productItem?.subscriptionPurchaseView?.latestIssueName ?: ""
        }
        val publicationId = productItem?.publicationId ?: 0
        val issueLegacyId = productItem?.issueLegacyId ?: 0
        val publicationName = productItem?.publicationName ?: ""
        val price = order.total
        val currencyCode = order.currency.code
        return OrderResultView(isIssue, publicationId, latestIssueId,
                issueLegacyId, publicationName, issueName,
                coverImage, donationValue, price, currencyCode)
    }

    private fun getTaxRate(priceView: PriceView): String? {
        return priceView.taxRate?.let {
            // taxRate is treated as a fraction. For example, 0.25 gives 25.0, which is whole and
            // picks the plain string, while 0.075 gives 7.5 and picks the decimals string. Either
            // string is then formatted with that value. A null taxRate makes the whole result
            // null.
            val value = 100 * it.toDouble()
            val strId = if (value % 1f == 0.0) R.string.purchase_payment_summary_vat_with_tax
            else R.string.purchase_payment_summary_vat_with_tax_decimals
            resourcesRepository.getString(strId).format(value)
        }
    }

}
