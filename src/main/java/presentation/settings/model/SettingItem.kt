package presentation.settings.model

/**
 * One row of the settings menu. type says what the row does (see SettingsItemFactory).
 */
data class SettingItem(
    val type: Int,
    val title: String,
    val iconRes: Int
)
