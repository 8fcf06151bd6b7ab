/*
 * Forwards a GigyaException's internal code and message (empty when absent) to onError. Any
 * exception thrown meanwhile, including one from onError, goes to onUnexpectedError instead.
 */
package app.errors

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException

fun handleGigyaException(
    exception: GigyaException,
    onError: (String, String) -> Unit,
    onUnexpectedError: () -> Unit,
    onNetworkError: () -> Unit
) {
    try {
        val gigyaCode = exception.internalCode
        val gigyaMessage = exception.localizedMessage.orEmpty()
        onError.invoke(gigyaCode, gigyaMessage)
    } catch (e: Exception) {
        onUnexpectedError.invoke()
    }
}
