/*
 * Supplies analytics trackers built on the application; every read of analyticsTracker constructs
 * a new AnalyticsTracker instead of returning a cached one.
 */
package app.analytics

import android.app.Application
import com.calnovo.baseapplication.common.domain.repository.analytics.AnalyticsTrackerFactory
import com.calnovo.baseapplication.common.presentation.analytics.tracker.AnalyticsTracker

class AnalyticsTrackerFactoryImpl(private val application: Application) : AnalyticsTrackerFactory {

    override val analyticsTracker: AnalyticsTracker
        get() = AnalyticsTracker(application)
}
