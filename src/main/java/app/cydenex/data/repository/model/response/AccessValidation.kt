package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may read an issue, and through which product.
 */
data class AccessValidation(
    @SerializedName("issue_id")
    val issueId: Int = 0,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("has_access")
    val hasAccess: Boolean = false
)
