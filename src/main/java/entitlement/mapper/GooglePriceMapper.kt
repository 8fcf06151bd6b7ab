/*
 * Maps prices through the base mapper and, when a SKU is present, overwrites the text, amount and
 * currency with values fetched from the Google Play repository; subscription prices skip that
 * lookup.
 */
package entitlement.mapper

import app.repository.billing.GoogleIapRepository
import app.cydenex.data.repository.model.PriceDto
import app.subscription.PriceView

class GooglePriceMapper(private val googleIapRepository: GoogleIapRepository) : BasePriceMapper() {

    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView {
        return super.mapToPriceView(priceDto).apply {
            sku?.let {
                googleIapRepository.requestSinglePurchaseGooglePlayPrice(it).let { googlePrice ->
                    priceText = googlePrice.priceFormatted
                    displayPrice = googlePrice.rawPrice
                    currencyCode = googlePrice.currencyCode
                }
            }
        }
    }

    /**
     * Calls the base mapping directly, so no store price is fetched here.
     */
    override suspend fun mapToSubscriptionPriceView(priceDto: PriceDto) = super.mapToPriceView(priceDto)
}
