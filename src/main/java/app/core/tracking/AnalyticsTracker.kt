package app.core.tracking

import android.util.SparseArray
import app.core.model.CoreBase

/**
 * Screens, clicks and actions are keyed by integer IDs; the extra data map is optional and may be
 * null.
 */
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
}
