package app.settings.view

/**
 * The settings menu as its presenter sees it.
 */
interface SettingsView {
    val signInTitle: String
    val sourceScreen: String
    fun initializeSettingsList(email: String)
    fun onNetworkError()
    fun showTestModeEnabled()
    fun showTestModeDisabled()
}
