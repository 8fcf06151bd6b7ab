/*
 * Callbacks for the notification screen, where a null flag stands for a kind the app does not
 * offer.
 */
package core.base.app.common.feature.settings.presentation

interface NotificationPreferencesView {
    fun showLoading()
    fun hideLoading()
    fun showPreferences(deliveryEmail: Boolean?, marketingEmail: Boolean?)
    fun onPreferencesSaved()
    fun showError()
}
