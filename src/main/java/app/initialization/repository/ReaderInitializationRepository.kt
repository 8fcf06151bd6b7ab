/*
 * Starts the reader, takes a callback for issue identifiers it reports, and collects analytics
 * trackers for it.
 */
package app.initialization.repository

import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.CalnovoProPreferences

interface ReaderInitializationRepository {
  fun initializeReader()
  fun setThankYouCallbackAction(callback: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
  fun addAnalyticTracker(tracker: AnalyticsTracker)
}
