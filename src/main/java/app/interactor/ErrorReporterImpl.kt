/*
 * Forwards error reports to the Analytics logger.
 */
package app.interactor

import core.logging.Analytics

class ErrorReporterImpl : ErrorReporter {

    override fun sendError(TAG: String, message: String, e: Throwable?) {
        Analytics.logError(TAG, message, e)
    }

    /**
     * Convenience overload that logs the throwable's own message, falling back to "" when it has
     * none.
     */
    fun sendError(TAG: String, throwable: Throwable) {
        sendError(TAG, throwable.message ?: "", throwable)
    }
}
