/*
 * Supplies the settings screen with the stored user, device metadata, a test-mode switch,
 * connectivity and login checks, the setting items, and a hook for click analytics with
 * SparseArray parameters.
 */
package app.interactor

import android.util.SparseArray
import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.device.DeviceMetadata
import presentation.settings.model.SettingItem

interface MenuDataSource{
    suspend fun getUserInformation(): UserTable
    suspend fun getDeviceMetadata(): DeviceMetadata
    fun enableTestMode()
    fun disableTestMode()
    fun isTestModeEnabled():Boolean
    fun isConnectedToInternet(): Boolean
    fun getSettingsItem(): List<SettingItem>
    fun hasContactUsUrl(): Boolean
    fun isUserLogged(): Boolean
    fun trackAnalyticsClick(eventId: Int, params: SparseArray<String>)
}
