/*
 * Declares the tracking contract that injected trackers implement, keyed by integer screen and
 * element ids with optional SparseArray payloads, plus identity setters. The companion is a
 * separate string-based path: every public method there funnels into record, which logs the name
 * with its attributes and then tags a Localytics event.
 */
package app.core.tracking

import android.util.SparseArray
import app.core.model.CoreBase
import com.localytics.android.Localytics

/**
 * Used only by record's debug log line.
 */
private const val TAG = "AnalyticsTracker"

interface AnalyticsTracker{
    fun trackView(screenId: Int, target: CoreBase)
    fun trackScreen(screenId: Int, parentId: Int, data: SparseArray<String>? = null)
    fun getScreenName(screenId: Int): String
    fun trackClick(id: Int, data: SparseArray<String>? = null)
    fun flush()
    fun trackAction(id: Int, data: SparseArray<String>? = null)
    fun setCydenexId(cydenexId: Int)
    fun setRemoteIdentifier(remoteIdentifier: String)
    fun setUserId(userId: Long)

    /**
     * Static facade for screens that report named events and screens directly, without an injected
     * tracker: each call is logged and tagged as a Localytics event. Java reaches it as AnalyticsTracker.instance.
     */
    companion object Analytics {
        @JvmField
        val instance: Analytics = this

        // A null map becomes an empty one, so Localytics always receives a map; the name is passed
        // on unchanged.
        private fun record(name: String, data: Map<String, String>?) {
            val attributes = data.orEmpty()
            android.util.Log.d(TAG, "$name $attributes")
            Localytics.tagEvent(name, attributes)
        }

        @JvmOverloads
        fun trackEvent(eventName: String, data: Map<String, String>? = null) = record(eventName, data)

        @JvmOverloads
        fun trackAction(actionName: String, data: Map<String, String>? = null) = record(actionName, data)

        // Clicks carry no attributes, so the event is tagged with an empty map.
        fun trackClickEvent(eventName: String) = record(eventName, null)

        fun trackNavigationEvent(eventName: String, data: Map<String, String>?) = record(eventName, data)

        fun trackPage(pageName: String, data: Map<String, String>?) = record(pageName, data)

        /**
         * A screen is reported as "section:screen".
         */
        @JvmOverloads
        fun trackScreen(section: String, screen: String, data: Map<String, String>? = null) =
            record("$section:$screen", data)

        // Builds the same event name as trackScreen, so section "Home" and screen "Feed" both give
        // "Home:Feed".
        @JvmOverloads
        fun trackScreenView(section: String, screen: String, data: Map<String, String>? = null) =
            record("$section:$screen", data)

        // Same as trackScreen with no attributes.
        fun track(section: String, screen: String) = record("$section:$screen", null)
    }
}
