/*
 * Declares the notification settings contract. It has two synchronous flags for delivery and
 * marketing emails, a suspending read and write of the whole preference set, and tracking of the
 * screen's actions by event id with optional parameters.
 */
package app.interactor

import android.util.SparseArray
import app.cydenex.data.repository.model.request.NotificationPreferences
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest

/**
 * The user's email notification choices, kept by the backend.
 */
interface NotificationPreferencesInteractor {
    fun getHasDeliveryEmailNotification(): Boolean
    fun getHasMarketingEmailNotification(): Boolean
    suspend fun getNotificationPreferences(): NotificationPreferences
    suspend fun setNotificationPreferences(notificationPreferencesUpdate: NotificationPreferencesRequest)
    fun trackAnalyticsAction(action: Int, paramsArray: SparseArray<String>?)
}
