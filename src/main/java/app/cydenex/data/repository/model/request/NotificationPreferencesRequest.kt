package app.cydenex.data.repository.model.request

import com.google.gson.annotations.SerializedName

/**
 * The notification choices to store for a user.
 */
data class NotificationPreferencesRequest(
    @SerializedName("delivery_email")
    val deliveryEmail: Boolean = false,
    @SerializedName("marketing_email")
    val marketingEmail: Boolean = false
)
