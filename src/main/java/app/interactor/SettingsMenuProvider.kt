/*
 * Builds the ordered settings menu from configuration flags, asking the factory for each entry by
 * a numeric key. The getter rebuilds a fresh list on every read, so it always reflects the
 * repository's current flags. Keys 1, 3 to 6 and 10 always appear. The others depend on
 * authentication, billing, sharing, push, support and account-deletion settings.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository
import presentation.settings.model.SettingItem
import presentation.settings.model.SettingsItemFactory

class SettingsMenuProvider(
    private val factory: SettingsItemFactory,
    private val configurationRepository: ConfigurationRepository
) : SettingItemsProvider {

    /**
     * True only when Google in-app billing is enabled and neither Braintree nor PayPal is.
     */
    private fun isOnlyGoogleIapSupported(): Boolean =
        configurationRepository.isGoogleIapSupported() && !configurationRepository.isBraintreeSupported() && !configurationRepository.isPaypalSupported()

    override val settingItems: List<SettingItem>
        get() = mutableListOf<SettingItem>().apply {
            // The leading entry is key 12 when Auth0, Gigya or Google-only billing applies,
            // otherwise key 11; exactly one of the two is added.
            if (configurationRepository.hasAuth0() || isOnlyGoogleIapSupported() || configurationRepository.hasGigya()) {
                add(factory.getSettingsItem(12))
            } else {
                add(factory.getSettingsItem(11))
            }

            add(factory.getSettingsItem(1))
            if (configurationRepository.isSocialSharingEnabled()) add(factory.getSettingsItem(15))
            if (configurationRepository.isPushNotificationsEnabled()) add(factory.getSettingsItem(2))

            if (configurationRepository.hasContactUsUrl() || configurationRepository.isSupportEnabled()) {
                add(factory.getSettingsItem(13))
            }

            add(factory.getSettingsItem(3))
            add(factory.getSettingsItem(4))
            add(factory.getSettingsItem(5))
            add(factory.getSettingsItem(6))

            // The same Google-only billing check chooses key 14 over key 7, so again one of the
            // pair is always present.
            if (isOnlyGoogleIapSupported()) {
                add(factory.getSettingsItem(14))
            } else {
                add(factory.getSettingsItem(7))
            }

            if (configurationRepository.isAccountDeletionEnabled()) add(factory.getSettingsItem(9))

            add(factory.getSettingsItem(10))
        }

}
