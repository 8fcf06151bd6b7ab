package app.errors

/*
 * The error checks in the form some presenters call them: with the throwable as an argument rather
 * than as the receiver.
 */

fun isNetworkError(throwable: Throwable): Boolean = throwable.isNetworkError()

fun isForbiddenDownloadError(throwable: Throwable): Boolean = throwable.isForbiddenDownloadError()
