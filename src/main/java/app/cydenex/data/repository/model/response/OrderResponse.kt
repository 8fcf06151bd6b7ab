package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Result of an order.
 */
data class OrderResponse(
    @SerializedName("order_id")
    val orderId: Long = 0L,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("issue_id")
    val issueId: Int = 0,
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("currency")
    val currency: Currency = Currency()
) {
    /**
     * The currency the order was paid in.
     */
    data class Currency(
        @SerializedName("code")
        val code: String = ""
    )
}
