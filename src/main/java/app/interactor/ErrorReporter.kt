/*
 * Reports an error under a tag, with an optional throwable attached.
 */
package app.interactor

interface ErrorReporter {
    fun sendError(tag: String, message: String, throwable: Throwable? = null)
}
