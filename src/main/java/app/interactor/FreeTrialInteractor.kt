/*
 * Answers the free-trial page. Sign-in state comes straight from the user preferences. The
 * bundle's price is fetched from the catalog for the store that the local database marks as
 * current. It is then repacked as a PriceDto so the shared price mapper can turn it into the view
 * the page shows.
 */
package app.interactor

import app.cydenex.data.repository.model.PriceDto
import app.prefs.UserPreferences
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.subscription.PriceView
import entitlement.mapper.PriceMapper

/**
 * The free-trial (access bundle) page: whether the user is signed in, and the price the bundle
 * costs once the trial ends.
 */
interface FreeTrialInteractor {
    fun isUserLogged(): Boolean
    suspend fun getFreeTrialProductPrice(productId: Long): PriceView
}

class FreeTrialInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserPreferences,
    private val priceMapper: PriceMapper
) : FreeTrialInteractor {

    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged

    override suspend fun getFreeTrialProductPrice(productId: Long): PriceView {
        val productPrice = newsstandsApiRepository.getProductPrice(
            newsstandsDatabaseRepository.getCurrentCydenex().id,
            productId,
            "",
            "",
            "",
            ""
        )
        // The catalog answers with a single amount, so that amount fills both the display price
        // and the tax-inclusive display price. The catalog's product id string becomes the DTO's
        // sku.
        return priceMapper.mapToPriceView(
            PriceDto(
                productId = productId.toInt(),
                sku = productPrice.productId,
                displayPrice = productPrice.price,
                taxInclusiveDisplayPrice = productPrice.price,
                currencyCode = productPrice.currencyCode,
                couponDto = productPrice.coupon
            )
        )
    }
}
