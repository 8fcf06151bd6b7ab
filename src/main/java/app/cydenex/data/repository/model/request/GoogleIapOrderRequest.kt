package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * An order of a product bought through Google Play, with its purchase token.
 */
data class GoogleIapOrderRequest(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("storefront_id")
    val storefrontId: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("sku")
    val sku: String = "",
    @SerializedName("purchase_token")
    val purchaseToken: String = "",
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("project_id")
    val projectId: Int = 0,
    @SerializedName("application_id")
    val applicationId: Int = 0
)
