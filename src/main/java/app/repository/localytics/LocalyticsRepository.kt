package app.repository.localytics

import app.core.tracking.AnalyticsTracker

/**
 * Localytics session and customer handling. initialize must run before login.
 */
interface LocalyticsRepository {
    fun initialize()
    fun login(userId: Long)
    fun logout()
    fun registerSessionStart()
    fun getAnalyticsTracker(): AnalyticsTracker
}
