/*
 * Declares a crash reporter that exposes an error tracker and records the user id.
 */
package app.core.tracking

import app.core.error.ErrorTracker

interface CrashTracker {
    val errorTracker: ErrorTracker
    fun setUserId(userId: Long)
}
