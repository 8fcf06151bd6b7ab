/*
 * Converts a subscription offer between its repository DTO and its screen view, field by field in
 * both directions, and hands the nested price to the injected PriceMapper each way. Subclasses
 * must supply mapToSubscriptionViews from SubscriptionMapper, and can build each entry with the
 * protected mapToSubscriptionView.
 */
package entitlement.mapper

import app.cydenex.data.repository.model.SubscriptionDto
import app.subscription.Product
import app.subscription.SubscriptionType
import app.subscription.SubscriptionView

/**
 * Copies one subscription offer at a time; its price goes through the store's price mapper.
 */
abstract class BaseSubscriptionMapper(private val priceMapper: PriceMapper) : SubscriptionMapper {

    /**
     * Suspending, so it must be called from a coroutine. The product's type string is resolved
     * through SubscriptionType.set.
     */
    protected suspend fun mapToSubscriptionView(dto: SubscriptionDto): SubscriptionView = SubscriptionView(
        productId = dto.productId,
        defaultProduct = dto.defaultProduct,
        isAllowFreeTrial = dto.allowFreeTrial,
        product = Product(
            id = dto.product.id,
            name = dto.product.name,
            description = dto.product.description,
            type = SubscriptionType.set(dto.product.type),
            credits = dto.product.credits
        ),
        price = priceMapper.mapToSubscriptionPriceView(dto.price)
    )

    /**
     * The type goes back as its value string. Not suspending, so mapToPriceDto is callable outside
     * a coroutine.
     */
    override fun mapToSubscriptionDto(subscriptionView: SubscriptionView): SubscriptionDto = SubscriptionDto(
        productId = subscriptionView.productId,
        defaultProduct = subscriptionView.defaultProduct,
        allowFreeTrial = subscriptionView.isAllowFreeTrial,
        product = SubscriptionDto.ProductDto(
            id = subscriptionView.product.id,
            name = subscriptionView.product.name,
            description = subscriptionView.product.description,
            type = subscriptionView.product.type.value,
            credits = subscriptionView.product.credits
        ),
        price = priceMapper.mapToPriceDto(subscriptionView.price)
    )
}
