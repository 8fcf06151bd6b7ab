/*
 * product and price default to an empty ProductDto and PriceDto rather than null. prices, a list
 * of further PriceDto entries, stays nullable, so readers must handle null.
 */
package app.cydenex.data.repository.model

import com.google.gson.annotations.SerializedName

/**
 * A subscription offer of a publication as the catalog sends it: its product and its price.
 */
data class SubscriptionDto(
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("default_product")
    val defaultProduct: Boolean = false,
    @SerializedName("allow_free_trial")
    val allowFreeTrial: Boolean = false,
    @SerializedName("product")
    val product: ProductDto = ProductDto(),
    @SerializedName("price")
    val price: PriceDto = PriceDto(),
    @SerializedName("prices")
    val prices: List<PriceDto>? = null
) {
    /**
     * The product behind an offer. id, type and credits default to 0, and the texts default to
     * null.
     */
    data class ProductDto(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("credits")
        val credits: Int = 0
    )
}
