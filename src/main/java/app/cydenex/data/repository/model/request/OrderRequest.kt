package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * A paid order of a product, paid with a payment-SDK nonce.
 */
data class OrderRequest(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("storefront_id")
    val storefrontId: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("nonce")
    val nonce: String? = null,
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("state_code")
    val stateCode: String? = null,
    @SerializedName("project_id")
    val projectId: Int = 0,
    @SerializedName("application_id")
    val applicationId: Int = 0
)
