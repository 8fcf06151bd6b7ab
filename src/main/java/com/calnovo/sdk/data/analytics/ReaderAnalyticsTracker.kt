/*
 * Fans one tracker's calls out to a list: every tracking and identity call is forwarded to each
 * tracker in list order, while screen names come from the first tracker alone.
 */
package com.calnovo.sdk.data.analytics

import android.util.SparseArray
import app.core.model.CoreBase
import app.core.tracking.AnalyticsTracker

/**
 * The reader's tracker: every call goes to each tracker the host app added to the configuration.
 */
class ReaderAnalyticsTracker(private val trackers: List<AnalyticsTracker>) : AnalyticsTracker {

    override fun trackView(screenId: Int, target: CoreBase) = trackers.forEach { it.trackView(screenId, target) }

    override fun trackScreen(screenId: Int, parentId: Int, data: SparseArray<String>?) =
        trackers.forEach { it.trackScreen(screenId, parentId, data) }

    /**
     * Only the first tracker is asked; with an empty list the name is the empty string, and a null
     * answer also reads as empty.
     */
    override fun getScreenName(screenId: Int): String = trackers.firstOrNull()?.getScreenName(screenId).orEmpty()

    override fun trackClick(id: Int, data: SparseArray<String>?) = trackers.forEach { it.trackClick(id, data) }

    override fun flush() = trackers.forEach { it.flush() }

    override fun trackAction(id: Int, data: SparseArray<String>?) = trackers.forEach { it.trackAction(id, data) }

    override fun setCydenexId(cydenexId: Int) = trackers.forEach { it.setCydenexId(cydenexId) }

    override fun setRemoteIdentifier(remoteIdentifier: String) = trackers.forEach { it.setRemoteIdentifier(remoteIdentifier) }

    /**
     * With an empty list, this and every other forwarding call does nothing.
     */
    override fun setUserId(userId: Long) = trackers.forEach { it.setUserId(userId) }
}
