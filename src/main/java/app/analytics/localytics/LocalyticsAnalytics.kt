/*
 * Connects the Localytics SDK to LocalyticsRepository. Setup is passed to LocalyticsManager along
 * with the application and user repository. Login, logout and session start call the static
 * Localytics API directly. Each tracker request builds a new AnalyticsTracker, so no instance is
 * cached.
 */
package app.analytics.localytics

import android.app.Application
import com.calnovo.baseapplication.common.presentation.analytics.tracker.AnalyticsTracker
import app.data.localytics.LocalyticsManager
import app.repository.localytics.LocalyticsRepository
import app.repository.user.UserManagerRepository
import com.localytics.android.Customer
import com.localytics.android.Localytics
import java.util.Locale

class LocalyticsAnalytics(private val application: Application,
                          private val userManagerRepository: UserManagerRepository) : LocalyticsRepository {

    override fun initialize() {
        LocalyticsManager.initialize(application, userManagerRepository)
    }

    override fun login(userId: Long) {
        // Customer id is the user id prefixed with "user_", so 42 gives "user_42"; formatting with
        // the root locale keeps the digits ASCII on every device.
        val customer = Customer.Builder().setCustomerId(String.format(Locale.ROOT, "user_%1\$d", userId)).build()
        // "Native" labels how the customer logged in, and null leaves the last argument unset.
        Localytics.tagCustomerLoggedIn(customer, "Native", null)
    }

    override fun logout() {
        Localytics.tagCustomerLoggedOut(null)
    }

    override fun registerSessionStart() {
        Localytics.triggerInAppMessagesForSessionStart()
    }

    override fun getAnalyticsTracker(): AnalyticsTracker {
        return AnalyticsTracker(application)
    }
}
