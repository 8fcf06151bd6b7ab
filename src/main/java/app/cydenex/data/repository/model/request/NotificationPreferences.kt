package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * A user's e-mail notification choices.
 */
data class NotificationPreferences(
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("delivery_email")
    val deliveryEmail: Boolean = false,
    @SerializedName("marketing_email")
    val marketingEmail: Boolean = false
)
