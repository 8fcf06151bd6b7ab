package app.cydenex.data.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * A link between an external account id and an app user.
 */
data class ZenithAccount(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("user_id")
    val userId: Long? = null
)
