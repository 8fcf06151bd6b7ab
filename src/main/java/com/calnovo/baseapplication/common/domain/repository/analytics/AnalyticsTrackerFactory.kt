package com.calnovo.baseapplication.common.domain.repository.analytics

import app.core.tracking.AnalyticsTracker

/**
 * Gives the analytics tracker the app reports screens and actions to.
 */
interface AnalyticsTrackerFactory {
    val analyticsTracker: AnalyticsTracker
}
