/*
 * Adapts a nullable FirebaseCrashlytics instance to CrashTracker. With a null instance, setUserId
 * does nothing.
 */
package app.tracking.crashlytics

import app.core.error.ErrorTracker
import app.core.tracking.CrashTracker
import app.error.crashlytics.CrashlyticsErrorTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsUserTracker(private val crashlytics: FirebaseCrashlytics?) : CrashTracker{

    override fun setUserId(userId: Long) {
        // The id is sent as text, so 42 becomes "42".
        crashlytics?.setUserId(userId.toString())
    }

    /**
     * Each read builds a new CrashlyticsErrorTracker around the same instance.
     */
    override val errorTracker: ErrorTracker
        get() = CrashlyticsErrorTracker(crashlytics)
}
