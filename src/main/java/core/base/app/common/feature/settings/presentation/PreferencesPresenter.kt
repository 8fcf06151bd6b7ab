/*
 * Passes reading and download settings between the settings screen and the app settings store with
 * no caching. Each getter reads the stored value, and each save writes it straight through. It
 * also decides whether email notification preferences are offered and opens them.
 */
package core.base.app.common.feature.settings.presentation

import app.interactor.AppSettingsContract
import app.navigation.Navigator
import app.presenter.CancellableTasks
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * Reading and download preferences: each change is saved at once.
 */
class PreferencesPresenter(
    private val appSettings: AppSettingsContract,
    private val navigator: Navigator
) : CancellableTasks {

    fun isTextReadingModeEnable() = appSettings.isTextReadingModeEnable()
    fun isPdfReadingModeEnable() = appSettings.isPdfReadingModeEnable()
    /**
     * Any stored value other than ReadMode.TEXT.value maps to PDF.
     */
    fun getDefaultReadMode(): ReadMode =
        if (appSettings.getDefaultReadingMode() == ReadMode.TEXT.value) ReadMode.TEXT else ReadMode.PDF
    /**
     * The enum is saved as given, and getDefaultReadMode recovers TEXT only if the stored value
     * equals ReadMode.TEXT.value.
     */
    fun saveDefaultReadMode(mode: ReadMode) = appSettings.saveDefaultReadingMode(mode)
    fun hasAutoDownload() = appSettings.getHasAutoDownload()
    fun getAutomaticallyDownloadIssues() = appSettings.getAutomaticallyDownloadIssues()
    fun saveAutomaticallyDownloadIssues(value: Boolean) = appSettings.saveAutomaticallyDownloadIssues(value)
    fun getDownloadUsingCellular() = appSettings.getDownloadUsingCellular()
    fun saveDownloadUsingCellular(value: Boolean) = appSettings.saveDownloadUsingCellular(value)
    fun getAutoDeleteMode() = appSettings.getAutoDeleteMode()
    fun getAutoDeleteModesNames() = appSettings.autoDeleteModesNames
    fun saveAutoDeleteMode(mode: AutoDeleteMode) = appSettings.saveAutoDeleteMode(mode)
    fun getEnableThumbnailNavigation() = appSettings.getEnableThumbnailNavigation()
    fun saveEnableThumbnailNavigation(value: Boolean) = appSettings.saveEnableThumbnailNavigation(value)
    fun getArticlePopupVisibility() = appSettings.articlePopupVisibility
    fun saveArticlePopupVisibility(show: Boolean) = appSettings.saveArticlePopupVisibility(show)

    /**
     * Email notification preferences belong to an account, so they are offered to a signed-in
     * user whose app has at least one kind of notification email.
     */
    fun hasEmailNotificationPreferences() = appSettings.isUserLogged() &&
        (appSettings.getHasDeliveryEmailNotification() || appSettings.getHasMarketingEmailNotification())

    fun clickOnEmailNotificationPreferences() {
        appSettings.trackEmailNotificationPreferences()
        // hasEmailNotificationPreferences is not checked here, so hiding the entry for users
        // without these preferences is left to whoever shows it.
        navigator.navigateToEmailNotificationPreferences()
    }

    override fun cancelTasks() {
        // Every change is saved synchronously, so nothing is pending.
    }
}
