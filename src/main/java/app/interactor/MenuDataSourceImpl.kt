/*
 * Feeds the settings menu and the support report. User details come from the authentication
 * database, flags and sign-in state from the user preferences, and configuration values from the
 * configuration repository. Device facts come from the Android context and Build.
 * getDeviceMetadata gathers all of these into one DeviceMetadata, calling isUserLogged and
 * isConnectedToInternet from this same class. Clicks on menu entries go to the analytics tracker.
 */
package app.interactor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.SparseArray
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.device.DeviceMetadata
import app.prefs.UserPreferences
import app.repository.appinfo.AppInformationRepository
import app.repository.database.AuthenticationDatabaseRepository
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import presentation.settings.model.SettingItem
import java.util.Locale

/**
 * What the settings menu shows and what support is told about the device.
 */
class MenuDataSourceImpl(
    private val context: Context,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val userManagerRepository: UserPreferences,
    private val configurationRepository: ConfigurationRepository,
    private val settingItemsProvider: SettingItemsProvider,
    private val appInformationRepository: AppInformationRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : MenuDataSource {

    override suspend fun getUserInformation(): UserTable = authenticationDatabaseRepository.getCurrentUser()

    override suspend fun getDeviceMetadata(): DeviceMetadata {
        // The email is looked up only for a signed-in user. If the database has no current user,
        // the NoSuchElementException is caught and the email is left empty, so the rest of the
        // report is still built.
        val email = if (isUserLogged()) {
            try {
                getUserInformation().email.orEmpty()
            } catch (e: NoSuchElementException) {
                ""
            }
        } else ""
        // The space figures are those of the app's internal files directory, in bytes, sent as
        // strings.
        val dataDirectory = context.filesDir
        return DeviceMetadata(
            appName = context.getString(R.string.application_name),
            platform = "Android",
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            androidVersion = Build.VERSION.RELEASE.orEmpty(),
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            coreVersion = appInformationRepository.getCoreVersion(),
            totalSpace = dataDirectory.totalSpace.toString(),
            freeSpace = dataDirectory.freeSpace.toString(),
            networkType = if (isConnectedToInternet()) "connected" else "none",
            userId = userManagerRepository.userId.toString(),
            email = email,
            countryCode = Locale.getDefault().country,
            language = Locale.getDefault().language,
            publisherId = configurationRepository.getPublisherId().toString(),
            publisherName = configurationRepository.getPublisherName(),
            authOptions = configurationRepository.getAuthenticationAvailableOptions()
        )
    }

    /**
     * Test mode is a flag stored in the user preferences: enableTestMode and disableTestMode only
     * write it, and isTestModeEnabled reads it back.
     */
    override fun enableTestMode() = userManagerRepository.saveTestMode(true)

    override fun disableTestMode() = userManagerRepository.saveTestMode(false)

    override fun isTestModeEnabled(): Boolean = userManagerRepository.isTestModeEnabled()

    /**
     * Uses the deprecated activeNetworkInfo. A missing ConnectivityManager and having no active
     * network both count as not connected.
     */
    @Suppress("DEPRECATION")
    override fun isConnectedToInternet(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    override fun getSettingsItem(): List<SettingItem> = settingItemsProvider.settingItems

    override fun hasContactUsUrl(): Boolean = configurationRepository.hasContactUsUrl()

    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged

    override fun trackAnalyticsClick(eventId: Int, params: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(eventId, params)
    }
}
