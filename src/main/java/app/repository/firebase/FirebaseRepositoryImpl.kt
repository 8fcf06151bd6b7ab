/*
 * Bridges the app's AnalyticsTracker calls to Firebase Analytics. Screens and views are logged as
 * SCREEN_VIEW events named by the id's string resource. Clicks and actions become events named
 * after their sanitized resource strings, and SparseArray data becomes string parameters keyed the
 * same way. The user id and the cydenex id and remote identifier user properties go to Firebase
 * directly.
 */
package app.repository.firebase

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import app.core.model.CoreBase
import app.core.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseRepositoryImpl(private val context: Context) : FirebaseRepository {

    /**
     * Each call builds a new tracker over the one FirebaseAnalytics instance of the app.
     */
    override fun getAnalyticsTracker(): AnalyticsTracker = FirebaseAnalyticsTracker(context)

    /**
     * Sends screens, clicks and actions to Firebase Analytics as events named after their string
     * resources; the extra data becomes the event parameters.
     */
    private class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker {

        private val resources = context.applicationContext.resources
        private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        override fun trackView(screenId: Int, target: CoreBase) {
            // The target is ignored; a view is logged as a screen with no parent and no data.
            trackScreen(screenId, 0, null)
        }

        override fun trackScreen(screenId: Int, parentId: Int, data: SparseArray<String>?) {
            // Data parameters are added first and SCREEN_NAME last. A data key whose string
            // sanitizes to the same parameter name is therefore overwritten by the screen name.
            val params = bundleOf(data).apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, getScreenName(screenId)) }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }

        // Throws Resources.NotFoundException when the id is not a string resource, and that
        // exception reaches every track call.
        override fun getScreenName(screenId: Int): String = resources.getString(screenId)

        override fun trackClick(id: Int, data: SparseArray<String>?) {
            firebaseAnalytics.logEvent(eventName(id), bundleOf(data))
        }

        override fun flush() {
        }

        override fun trackAction(id: Int, data: SparseArray<String>?) {
            firebaseAnalytics.logEvent(eventName(id), bundleOf(data))
        }

        override fun setCydenexId(cydenexId: Int) {
            firebaseAnalytics.setUserProperty("cydenex_id", cydenexId.toString())
        }

        override fun setRemoteIdentifier(remoteIdentifier: String) {
            firebaseAnalytics.setUserProperty("remote_identifier", remoteIdentifier)
        }

        override fun setUserId(userId: Long) {
            firebaseAnalytics.setUserId(userId.toString())
        }

        /**
         * Firebase event names allow letters, digits and underscores only.
         */
        private fun eventName(id: Int): String = getScreenName(id).replace(Regex("[^A-Za-z0-9_]"), "_")

        private fun bundleOf(data: SparseArray<String>?): Bundle = Bundle().apply {
            if (data != null) {
                for (index in 0 until data.size()) {
                    // Keys are resource ids, sanitized like event names, so a string "issue id"
                    // gives the parameter issue_id. The array is walked in ascending key order, so
                    // when two keys sanitize alike, the higher key's value wins.
                    putString(eventName(data.keyAt(index)), data.valueAt(index))
                }
            }
        }
    }
}
