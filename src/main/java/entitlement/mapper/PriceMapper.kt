/*
 * Declares price conversions both ways between DTOs and views, with a separate entry for
 * subscription prices.
 */
package entitlement.mapper

import app.cydenex.data.repository.model.PriceDto
import app.subscription.PriceView

interface PriceMapper {
    suspend fun mapToPriceView(priceDto: PriceDto): PriceView
    suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView
    fun mapToPriceDto(priceView: PriceView): PriceDto
}
