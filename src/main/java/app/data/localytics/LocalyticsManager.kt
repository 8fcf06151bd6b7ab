package app.data.localytics

import android.app.Application
import app.prefs.UserPreferences
import com.localytics.android.Localytics

/**
 * Starts the Localytics session for the application. Nothing is sent when the user's settings
 * keep Localytics off; a signed-in user is identified by the same "user_<id>" customer id that
 * login uses.
 */
object LocalyticsManager {

    fun initialize(application: Application, userPreferences: UserPreferences) {
        if (!userPreferences.shouldEnableLocalytics()) return
        Localytics.autoIntegrate(application)
        if (userPreferences.isUserLogged) {
            Localytics.setCustomerId("user_${userPreferences.userId}")
        }
    }
}
