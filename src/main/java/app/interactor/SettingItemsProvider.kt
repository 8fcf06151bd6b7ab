package app.interactor

import presentation.settings.model.SettingItem

/**
 * Source of the setting items shown to the user.
 */
interface SettingItemsProvider {

    /**
     * Retrieves setting items to display.
     */
    val settingItems: List<SettingItem>
}
