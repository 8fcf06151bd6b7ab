package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * Google Play purchases to restore for a user.
 */
data class GooglePurchasesRestoreRequest(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("storefront_id")
    val storefrontId: Int = 0,
    @SerializedName("purchase_tokens")
    val purchaseTokens: List<String> = emptyList(),
    @SerializedName("skus")
    val skus: List<String> = emptyList()
)
