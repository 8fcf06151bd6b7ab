/*
 * Serves the settings screen by reading and writing reader preferences and logging an analytics
 * action for each change. Feature flags and mode lists come from ConfigurationRepository, and
 * stored choices come from UserPreferences. The current values used to detect changes come from
 * CalnovoSdkInteractor. Cellular download, thumbnail navigation and article popup saves compare
 * the new value with the interactor's current one and skip both storing and tracking when they are
 * equal. Auto-download and auto-delete saves always store and track, and display labels are looked
 * up through ResourcesRepository.
 */
package app.interactor

import android.util.SparseArray

import app.core.tracking.AnalyticsTracker
import app.prefs.UserPreferences
import app.regions.ResourcesRepository
import app.configuration.repository.ConfigurationRepository

import com.audiencemedia.app2257.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

class AppSettingsManager(private val userManagerRepository: UserPreferences,
                         private val calnovoSdkInteractor: CalnovoSdkInteractor,
                         private val calnovoAnalyticsRepository: AnalyticsTracker,
                         private val resourcesRepository: ResourcesRepository,
                         private val configurationRepository: ConfigurationRepository) : AppSettingsContract {

    override fun isTextReadingModeEnable(): Boolean = configurationRepository.isTextModeEnable()

    override fun isPdfReadingModeEnable(): Boolean = configurationRepository.isPdfModeEnable()

    override fun getReadingModes(): Array<String> = configurationRepository.getReadingModes()

    /**
     * Returns the stored int, in the same form that saveDefaultReadingMode writes through
     * ReadMode.value.
     */
    override fun getDefaultReadingMode(): Int = userManagerRepository.getDefaultReadingMode()

    override fun saveDefaultReadingMode(mode: ReadMode) {
        userManagerRepository.saveDefaultReadingMode(mode.value)
    }

    override val readingModesNames: List<String>
        get() = configurationRepository.readingModesNames

    override fun getAutomaticallyDownloadIssues(): Boolean = userManagerRepository.canAutomaticallyDownloadIssues()

    /**
     * Stores first, then logs the enable or disable action that matches the new value, even when
     * it equals what was already stored.
     */
    override fun saveAutomaticallyDownloadIssues(value: Boolean) {
        userManagerRepository.saveAutomaticallyDownloadIssues(value)
        if (value) {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_enable_auto_download)
        } else {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_disable_auto_download)
        }
    }

    override fun getDownloadUsingCellular(): Boolean = userManagerRepository.canDownloadUsingCellular()

    /**
     * Compares against the flag reported by CalnovoSdkInteractor, not the UserPreferences value,
     * so the result depends on what the interactor currently reports.
     */
    private fun downloadUsingCellularValueHasChanged(value: Boolean): Boolean {
        return value != calnovoSdkInteractor.allowMobileDataDownloads()
    }

    /**
     * A true value logs an_action_disable_wifi and a false value logs an_action_enable_wifi.
     */
    private fun trackingDownloadUsingCellular(value: Boolean) {
        if (value) {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_disable_wifi)
        } else {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_enable_wifi)
        }
    }

    /**
     * Example: if the interactor reports true and value is true, nothing is saved or logged; if
     * value is false, false is saved and an_action_enable_wifi is logged.
     */
    override fun saveDownloadUsingCellular(value: Boolean) {
        if (downloadUsingCellularValueHasChanged(value)) {
            userManagerRepository.saveDownloadUsingCellular(value)
            trackingDownloadUsingCellular(value)
        }
    }

    override fun getAutoDeleteMode(): AutoDeleteMode = calnovoSdkInteractor.getAutoDeleteMode()

    override val autoDeleteModesNames: List<String>
        get() {
            // Labels are looked up again on every access and returned in the order never, one
            // week, one month.
            val never = resourcesRepository.getString(R.string.preferences_auto_delete_never)
            val oneWeek = resourcesRepository.getString(R.string.preferences_auto_delete_one_week)
            val oneMonth = resourcesRepository.getString(R.string.preferences_auto_delete_one_month)
            return listOf(never, oneWeek, oneMonth)
        }

    /**
     * Stored in UserPreferences (which hands it to the reader SDK), and tracked on every call,
     * changed or not.
     */
    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        userManagerRepository.saveDefaultAutoDeleteMode(autoDeleteMode)
        trackAutoDeleteTermChange(autoDeleteMode)
    }

    /**
     * MONTH becomes "1 month", WEEK becomes "1 week", and any other mode becomes "Never"; that
     * text is sent as the single context parameter.
     */
    private fun trackAutoDeleteTermChange(autoDeleteMode: AutoDeleteMode) {
        val value = when (autoDeleteMode) {
            AutoDeleteMode.MONTH -> "1 month"
            AutoDeleteMode.WEEK -> "1 week"
            else -> "Never"
        }

        // The SparseArray is keyed by the string resource id, so the tracker receives the
        // parameter name as an id rather than as text.
        val contextData = SparseArray<String>().apply { put(R.string.an_param_term, value) }

        calnovoAnalyticsRepository.trackAction(R.string.an_action_auto_delete_term_change, contextData)

    }

    override fun getEnableThumbnailNavigation(): Boolean = userManagerRepository.shouldEnableThumbnailNavigation()

    private fun saveEnableThumbnailValueHasChanged(value: Boolean): Boolean {
        return value != calnovoSdkInteractor.enableThumbnailsNavigation()
    }

    private fun trackingEnableThumbnailNavigation(enable: Boolean) {
        if (enable) calnovoAnalyticsRepository.trackAction(R.string.an_action_enable_thumb)
        else calnovoAnalyticsRepository.trackAction(R.string.an_action_disable_thumb)
    }

    /**
     * Uses the same guard as the cellular setting: when the interactor already reports this value,
     * nothing is stored and nothing is logged.
     */
    override fun saveEnableThumbnailNavigation(value: Boolean) {
        if (saveEnableThumbnailValueHasChanged(value)) {
            userManagerRepository.saveEnableThumbnailNavigation(value)
            trackingEnableThumbnailNavigation(value)
        }
    }

    override val articlePopupVisibility: Boolean
        get() = userManagerRepository.shouldShowArticlePopup()

    /**
     * An unchanged value, judged against the interactor's showArticlesPopUp, is neither stored nor
     * logged.
     */
    override fun saveArticlePopupVisibility(show: Boolean) {
        if (showArticlePopupValueHasChanged(show)) {
            userManagerRepository.setArticlePopupVisibility(show)
            trackingShowArticlePopup(show)
        }
    }

    private fun showArticlePopupValueHasChanged(value: Boolean): Boolean {
        return value != calnovoSdkInteractor.showArticlesPopUp()
    }

    private fun trackingShowArticlePopup(enable: Boolean) {
        if (enable) {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_enable_article_popup)
        } else {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_disable_article_popup)
        }
    }

    override fun getHasDeliveryEmailNotification(): Boolean {
        return configurationRepository.hasDeliveryEmailNotification()
    }

    override fun getHasMarketingEmailNotification(): Boolean {
        return configurationRepository.hasMarketingEmailNotification()
    }


    /**
     * Only logs the click; no preference is read or changed.
     */
    override fun trackEmailNotificationPreferences() {
        calnovoAnalyticsRepository.trackAction(R.string.an_click_notification_preferences)
    }

    override fun getHasAutoDownload(): Boolean = configurationRepository.hasAutoDownload()

    /**
     * Reads isUserLogged again on each call, so the result reflects the login state at that
     * moment.
     */
    override fun isUserLogged() = userManagerRepository.isUserLogged
}
