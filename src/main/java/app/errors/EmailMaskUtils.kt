package app.errors

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Small text and screen helpers of the purchase and account screens: prices in a currency,
 * masked e-mail addresses, error texts looked up by code, country flags, rotation lock and the
 * soft keyboard.
 */
object EmailMaskUtils {

    /**
     * Formats an amount in the given ISO currency, for example ("USD", 4.99) gives "$4.99" in an
     * English locale. An unknown code is shown before the plain amount ("XYZ 4.99").
     */
    @JvmStatic
    fun formatPrice(currencyCode: String, amount: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        return try {
            format.currency = Currency.getInstance(currencyCode)
            format.format(amount)
        } catch (e: IllegalArgumentException) {
            String.format(Locale.getDefault(), "%s %.2f", currencyCode, amount).trim()
        }
    }

    /**
     * Keeps the first two characters of the name part and the whole domain:
     * "johndoe@example.com" gives "jo*****@example.com". Null gives an empty string.
     */
    @JvmStatic
    fun maskEmail(email: String?): String {
        if (email.isNullOrEmpty()) return ""
        val at = email.indexOf('@')
        if (at <= 0) return email
        val visible = minOf(2, at)
        return email.substring(0, visible) + "*".repeat(at - visible) + email.substring(at)
    }

    /**
     * "monthly" gives "Monthly"; null gives an empty string.
     */
    @JvmStatic
    fun convertFirstUppercase(text: String?): String =
        text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * The app's text for an error code: the string resource named "error_<code>" when there is
     * one, otherwise the given default message.
     */
    @JvmStatic
    fun getErrorFromResource(context: Context, errorCode: String?, defaultMessage: String?): String? {
        val resId = errorCode?.let {
            context.resources.getIdentifier("error_" + it.lowercase(Locale.ROOT), "string", context.packageName)
        } ?: 0
        return if (resId != 0) context.getString(resId) else defaultMessage
    }

    /**
     * The drawable named "flag_<country>" (or "flag_<country>_<language>" when there is one for the
     * language), 0 when the app has none.
     */
    @JvmStatic
    fun getFlagImageResource(context: Context, countryCode: String?, languageCode: String?): Int {
        val resources = context.resources
        val country = countryCode.orEmpty().lowercase(Locale.ROOT)
        val language = languageCode.orEmpty().lowercase(Locale.ROOT)
        val withLanguage = resources.getIdentifier("flag_${country}_$language", "drawable", context.packageName)
        return if (withLanguage != 0) withLanguage
        else resources.getIdentifier("flag_$country", "drawable", context.packageName)
    }

    /**
     * Locks the activity in its current orientation (for example while a payment is sent).
     */
    @JvmStatic
    fun blockRotation(activity: Activity) {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    @JvmStatic
    fun restoreRotation(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    @JvmStatic
    fun closeKeyBoard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
