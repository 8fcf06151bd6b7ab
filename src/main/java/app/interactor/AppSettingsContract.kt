/*
 * Each stored preference appears as a getter paired with a save method that takes the new value.
 * The name lists supply labels for the choices. The email notification flags, auto-download, login
 * state and reading-mode availability are read-only here.
 */
package app.interactor

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * The reading and download preferences the preferences screen shows and changes.
 */
interface AppSettingsContract {
    fun isTextReadingModeEnable(): Boolean
    fun isPdfReadingModeEnable(): Boolean
    fun getReadingModes(): Array<String>
    fun getDefaultReadingMode(): Int
    /**
     * The default mode is read back as an Int but saved as a ReadMode, so callers must map between
     * the two types.
     */
    fun saveDefaultReadingMode(mode: ReadMode)
    val readingModesNames: List<String>
    fun getAutomaticallyDownloadIssues(): Boolean
    fun saveAutomaticallyDownloadIssues(value: Boolean)
    fun getDownloadUsingCellular(): Boolean
    fun saveDownloadUsingCellular(value: Boolean)
    fun getAutoDeleteMode(): AutoDeleteMode
    val autoDeleteModesNames: List<String>
    fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
    fun getEnableThumbnailNavigation(): Boolean
    fun saveEnableThumbnailNavigation(value: Boolean)
    /**
     * Read-only in this contract; it is written through saveArticlePopupVisibility.
     */
    val articlePopupVisibility: Boolean
    fun saveArticlePopupVisibility(show: Boolean)
    fun getHasDeliveryEmailNotification(): Boolean
    fun getHasMarketingEmailNotification(): Boolean
    fun trackEmailNotificationPreferences()
    fun getHasAutoDownload(): Boolean
    fun isUserLogged(): Boolean
}
