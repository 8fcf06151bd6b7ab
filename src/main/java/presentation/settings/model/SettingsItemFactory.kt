package presentation.settings.model

import android.content.res.Resources
import com.audiencemedia.app2257.R

/**
 * Builds the settings menu rows by type: 1 account header, 2 FAQs, 3 how to navigate, 4 legal
 * information, 5 app header, 6 preferences, 7 payment profile, 9 stores, 10 footer, 11 profile,
 * 12 profile without email, 13 contact us, 14 restore purchases, 15 external link.
 */
class SettingsItemFactory(private val resources: Resources) {

    fun getSettingsItem(type: Int): SettingItem {
        val titleRes = when (type) {
            1 -> R.string.settings_account_header
            2 -> R.string.settings_faqs_item
            3 -> R.string.settings_how_to_item
            4 -> R.string.legal_notices_item
            5 -> R.string.settings_app_header
            6 -> R.string.settings_preferences_item
            7 -> R.string.settings_payment_item
            9 -> R.string.settings_stores_item
            10 -> R.string.settings_footer
            11, 12 -> R.string.settings_sign_in_item
            13 -> R.string.settings_contact_us_item
            14 -> R.string.settings_restore_purchases_item
            15 -> R.string.settings_external_url_item
            else -> throw IllegalArgumentException("Unknown settings item type $type")
        }
        return SettingItem(type, resources.getString(titleRes), NO_ICON)
    }

    companion object {
        /** The rows are drawn without icons. */
        const val NO_ICON = 0
    }
}
