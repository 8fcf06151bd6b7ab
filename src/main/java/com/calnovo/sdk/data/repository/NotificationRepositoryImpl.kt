/*
 * Shows download notifications, using the issue id as the notification id, so each issue has one
 * notification that every update replaces. Every status call goes through show, which returns
 * early when the preferences switch notifications off, makes sure the channel exists and attaches
 * the host app's intent for that status from CalnovoProEngine when one has been set.
 */
package com.calnovo.sdk.data.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.repository.NotificationRepository

/**
 * Android keeps channels by this id, so changing it makes devices create a separate channel.
 */
private const val CHANNEL_ID = "calnovo_reader_downloads"

/**
 * Download notifications, one per issue, while the host app has them on.
 */
class NotificationRepositoryImpl(
    private val context: Context,
    private val engine: CalnovoProEngine,
    private val preferences: CalnovoProPreferences
) : NotificationRepository {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The percent goes into the progress text and also into the bar.
     */
    override fun showProgress(issueId: Int, title: String, progress: Int) = show(issueId, title,
        context.getString(R.string.zsdk_download_progress, progress), engine.downloadProgressIntent, progress)

    override fun showCompleted(issueId: Int, title: String) = show(issueId, title,
        context.getString(R.string.zsdk_download_completed), engine.downloadCompletedIntent)

    override fun showError(issueId: Int, title: String) = show(issueId, title,
        context.getString(R.string.zsdk_download_error), engine.downloadErrorIntent)

    /**
     * Mobile data and no network get different texts and different host intents.
     */
    override fun showPaused(issueId: Int, title: String, onMobileData: Boolean) = if (onMobileData) {
        show(issueId, title, context.getString(R.string.zsdk_download_paused_mobile_data),
            engine.downloadPausedMobileDataIntent)
    } else {
        show(issueId, title, context.getString(R.string.zsdk_download_paused_no_internet),
            engine.downloadPausedNoInternetIntent)
    }

    /**
     * Cancelling works even while notifications are switched off.
     */
    override fun cancel(issueId: Int) {
        manager.cancel(issueId)
    }

    /**
     * A negative progress, the default, marks a one-off notice rather than a running download.
     */
    private fun show(issueId: Int, title: String, text: String, intent: Intent?, progress: Int = -1) {
        if (!preferences.isNotificationsEnabled) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.zsdk_download_channel), NotificationManager.IMPORTANCE_LOW))
        }
        // Progress notices are ongoing and cannot be swiped away; the others close when tapped.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(progress < 0)
            .setOngoing(progress >= 0)
        if (progress >= 0) {
            // The maximum is 100, so progress is a percentage: 40 fills 40 percent of the bar.
            builder.setProgress(100, progress, false)
        }
        intent?.let {
            // Wraps a copy of the host intent. The issue id is the request code, so each issue
            // gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes that issue's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, issueId, Intent(it),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // Same id as the issue's earlier notification, so this replaces it.
        manager.notify(issueId, builder.build())
    }
}
