/*
 * Turns each ErrorTracker call into one text line in the Crashlytics log, or into a Crashlytics
 * key. Views, screens, clicks and actions are logged with their numeric ids and any extra
 * parameters. The user id and two other identifiers are stored as keys. The class keeps no state
 * of its own.
 */
package app.error.crashlytics

import android.util.SparseArray
import app.core.error.ErrorTracker
import app.core.model.CoreBase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Writes screens, clicks and actions to the Crashlytics log, so a crash report shows the steps
 * before it, and keeps the user's ids as custom keys. Does nothing when crashlytics is null.
 */
class CrashlyticsErrorTracker(private val crashlytics: FirebaseCrashlytics?) : ErrorTracker {

    override fun trackView(screenId: Int, target: CoreBase) {
        // Only the target's simple class name is logged, not the object itself.
        crashlytics?.log("view $screenId ${target.javaClass.simpleName}")
    }

    override fun trackScreen(screenId: Int, parentId: Int, data: SparseArray<String>?) {
        crashlytics?.log("screen $screenId parent $parentId${describe(data)}")
    }

    /**
     * There is no name table, so screen 42 gives "42".
     */
    override fun getScreenName(screenId: Int): String = screenId.toString()

    override fun trackClick(id: Int, data: SparseArray<String>?) {
        crashlytics?.log("click $id${describe(data)}")
    }

    /**
     * Every call is handed straight to Crashlytics, so nothing is buffered here.
     */
    override fun flush() {
    }

    override fun trackAction(id: Int, data: SparseArray<String>?) {
        crashlytics?.log("action $id${describe(data)}")
    }

    override fun setCydenexId(cydenexId: Int) {
        crashlytics?.setCustomKey("cydenex_id", cydenexId.toString())
    }

    override fun setRemoteIdentifier(remoteIdentifier: String) {
        crashlytics?.setCustomKey("remote_identifier", remoteIdentifier)
    }

    override fun setUserId(userId: Long) {
        crashlytics?.setUserId(userId.toString())
    }

    /**
     * For a SparseArray holding 3 to "a" and 7 to "b", this returns " {3=a, 7=b}", appended right
     * after the id. A null or empty array returns "", so the log line ends at the id. Pairs come
     * in the SparseArray's key order.
     */
    private fun describe(data: SparseArray<String>?): String {
        if (data == null || data.size() == 0) return ""
        return (0 until data.size()).joinToString(", ", " {", "}") { "${data.keyAt(it)}=${data.valueAt(it)}" }
    }
}
