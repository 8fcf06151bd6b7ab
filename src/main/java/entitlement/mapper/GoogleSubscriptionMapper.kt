/*
 * Maps subscription data through the base mapper, then queries the Google repository once per
 * subscription by SKU and copies the trial, billing period, currency and price into each view. The
 * lookups run one after another inside the suspend call.
 */
package entitlement.mapper

import app.repository.billing.GoogleIapRepository
import app.cydenex.data.repository.model.SubscriptionDto

class GoogleSubscriptionMapper(
    private val priceMapper: PriceMapper,
    private val googleIapRepository: GoogleIapRepository
) : BaseSubscriptionMapper(priceMapper) {

    override suspend fun mapToSubscriptionViews(list: List<SubscriptionDto>) =
        list.map { mapToSubscriptionView(it) }
            .map {
                // A null SKU throws here and stops the whole mapping.
                val skuInfo = googleIapRepository.requestGoogleSubscriptionPrice(it.price.sku!!)
                it.apply {
                    isAllowFreeTrial = skuInfo.freeTrialPeriod.isNotEmpty()
                    freeTrialPeriod = skuInfo.freeTrialPeriod
                    subscriptionPeriodAmount = skuInfo.subscriptionAmountPeriod
                    subscriptionPeriodTime = skuInfo.subscriptionTimePeriod
                    price.currencyCode = skuInfo.currencyCode
                    price.displayPrice = skuInfo.price
                }
            }
}
