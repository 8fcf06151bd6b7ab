/*
 * Exposes notification settings and analytics tracking to the notification preferences screen. The
 * two email flags come straight from configuration. Reads and writes of preferences go to the
 * remote account API under the user id held in UserPreferences, so a user must already be stored
 * there. Tracking chooses between two overloads depending on whether parameters are given.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.request.NotificationPreferences
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest as NotificationPreferencesUpdate
import app.prefs.UserPreferences
import app.remote.UserAccountApi
import app.configuration.repository.ConfigurationRepository

class NotificationPreferencesInteractorImpl(
  private val userManagerRepository: UserPreferences,
  private val authenticationApiRepository: UserAccountApi,
  private val analyticsRepository: AnalyticsTracker,
  private val configurationRepository: ConfigurationRepository
) : NotificationPreferencesInteractor {
  override fun getHasDeliveryEmailNotification() = configurationRepository.isDeliveryEmailNotificationEnabled()

  override fun getHasMarketingEmailNotification() = configurationRepository.isMarketingEmailNotificationEnabled()

  /**
   * The user id is read at call time, so the result follows whichever user is currently stored.
   */
  override suspend fun getNotificationPreferences(): NotificationPreferences {
    return authenticationApiRepository.getNotificationPreferences(userManagerRepository.userId)
  }

  override suspend fun setNotificationPreferences(notificationPreferencesUpdate: NotificationPreferencesUpdate) {
    authenticationApiRepository.setNotificationPreferences(
        userManagerRepository.userId, notificationPreferencesUpdate)
  }

  /**
   * A null paramsArray uses the overload without parameters rather than passing null on.
   */
  override fun trackAnalyticsAction(action: Int, paramsArray: SparseArray<String>?) {
    if (paramsArray == null) {
      analyticsRepository.trackAction(action)
    } else {
      analyticsRepository.trackAction(action, paramsArray)
    }
  }
}
