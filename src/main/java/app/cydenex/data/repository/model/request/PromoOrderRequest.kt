package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * An order of a product paid with a promotion code.
 */
data class PromoOrderRequest(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("storefront_id")
    val storefrontId: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("promo_code")
    val promoCode: String = "",
    @SerializedName("project_id")
    val projectId: Int = 0,
    @SerializedName("application_id")
    val applicationId: Int = 0
)
