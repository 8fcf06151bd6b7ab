package app.repository.firebase

import app.core.tracking.AnalyticsTracker

/**
 * Gives the tracker that forwards the app's analytics events to Firebase.
 */
interface FirebaseRepository {
    fun getAnalyticsTracker(): AnalyticsTracker
}
