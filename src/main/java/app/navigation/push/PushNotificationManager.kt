package app.navigation.push

import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat

/**
 * Holds what showing the app's push notifications takes: the application context, its resources
 * and the notification manager. One instance is shared by the whole application.
 */
@Suppress("unused")
class PushNotificationManager(
    private val context: Context,
    private val resources: Resources,
    private val notificationManager: NotificationManagerCompat
)
