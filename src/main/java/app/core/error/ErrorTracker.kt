package app.core.error

import app.core.tracking.AnalyticsTracker

/**
 * A tracker that keeps the user's path through the app as context for crash reports. It is added
 * to the reader like the other analytics trackers.
 */
interface ErrorTracker : AnalyticsTracker
