package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A subscription product and, for a user, its state.
 */
data class Subscription(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("publication_id")
    val publicationId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    @SerializedName("auto_renewable")
    val autoRenewable: Boolean = false,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("expires_at")
    val expiresAt: String? = null
)
