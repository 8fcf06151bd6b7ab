package entitlement.mapper

import app.cydenex.data.repository.model.SubscriptionDto
import app.subscription.SubscriptionView

/**
 * Turns a publication's subscription offers into what the purchase screens show.
 */
interface SubscriptionMapper {
    suspend fun mapToSubscriptionViews(list: List<SubscriptionDto>): List<SubscriptionView>
    fun mapToSubscriptionDto(subscriptionView: SubscriptionView): SubscriptionDto
}
