package core.logging

import android.util.Log

/**
 * Error log of the app: each reported error goes to the Android log under its tag.
 */
object Analytics {

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
