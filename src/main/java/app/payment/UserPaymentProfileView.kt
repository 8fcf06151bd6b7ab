package app.payment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The user's stored payment method and billing address, as the payment screens show it.
 * provider is "PayPal" for a PayPal account (emailPaypal set) or the card brand for a card (last4 set).
 * countryCode and provinceCode are empty when the profile names none (the checkout reads them as plain
 * strings).
 */
@Parcelize
data class UserPaymentProfileView(
    val id: Long = -1,
    val provider: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val provinceCode: String = "",
    val countryCode: String = "",
    val last4: String? = null,
    val emailPaypal: String? = null
) : Parcelable {
    /**
     * A profile is usable when it has a payment method.
     */
    fun isValid(): Boolean = !provider.isNullOrEmpty()
}
