package com.calnovo.baseapplication.common.presentation.analytics.tracker

import android.content.Context
import android.util.SparseArray
import app.core.model.CoreBase
import com.localytics.android.Localytics

/**
 * The app's analytics tracker. Screen, click and action ids and the keys of the extra data are
 * string resource ids; they are resolved to their names here and sent to Localytics as screens
 * and events. The user, store and remote ids set on the tracker go with every event.
 */
class AnalyticsTracker(context: Context) : app.core.tracking.AnalyticsTracker {

    private val resources = context.applicationContext.resources

    private val userAttributes = linkedMapOf<String, String>()

    override fun trackView(screenId: Int, target: CoreBase) {
        trackScreen(screenId, 0, null)
    }

    override fun trackScreen(screenId: Int, parentId: Int, data: SparseArray<String>?) {
        val name = getScreenName(screenId)
        Localytics.tagScreen(name)
        val attributes = attributesOf(data)
        if (parentId != 0) attributes[PARENT_SCREEN] = getScreenName(parentId)
        Localytics.tagEvent(name, attributes)
    }

    override fun getScreenName(screenId: Int): String = resources.getString(screenId)

    override fun trackClick(id: Int, data: SparseArray<String>?) {
        Localytics.tagEvent(getScreenName(id), attributesOf(data))
    }

    /**
     * Events are sent as they are tagged, so there is nothing left to send here.
     */
    override fun flush() {
    }

    override fun trackAction(id: Int, data: SparseArray<String>?) {
        Localytics.tagEvent(getScreenName(id), attributesOf(data))
    }

    override fun setCydenexId(cydenexId: Int) {
        userAttributes[CYDENEX_ID] = cydenexId.toString()
    }

    override fun setRemoteIdentifier(remoteIdentifier: String) {
        userAttributes[REMOTE_IDENTIFIER] = remoteIdentifier
    }

    override fun setUserId(userId: Long) {
        userAttributes[USER_ID] = userId.toString()
    }

    /**
     * Null values in the extra data are left out.
     */
    private fun attributesOf(data: SparseArray<String>?): MutableMap<String, String> {
        val attributes = LinkedHashMap(userAttributes)
        if (data != null) {
            for (index in 0 until data.size()) {
                val value = data.valueAt(index) ?: continue
                attributes[getScreenName(data.keyAt(index))] = value
            }
        }
        return attributes
    }

    private companion object {
        const val PARENT_SCREEN = "parent_screen"
        const val CYDENEX_ID = "cydenex_id"
        const val REMOTE_IDENTIFIER = "remote_identifier"
        const val USER_ID = "user_id"
    }
}
