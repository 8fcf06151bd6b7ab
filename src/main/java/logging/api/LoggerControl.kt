package logging.api

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Extending the OkHttp logger lets an HttpLoggingInterceptor write straight into this control.
 */
interface LoggerControl : HttpLoggingInterceptor.Logger {

    /**
     * Tells whether logging is enabled or not.
     */
    fun isEnabled(): Boolean

    /**
     * Clears all the logs.
     */
    fun clearLogs()

    /**
     * Enables or disables logging.
     */
    fun setEnabled(enabled: Boolean)
}
