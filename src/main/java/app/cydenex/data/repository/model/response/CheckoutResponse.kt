package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Result of a checkout (a free or entitled issue claimed).
 */
data class CheckoutResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("order_id")
    val orderId: Long? = null,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("user_id")
    val userId: Long = 0L
)
