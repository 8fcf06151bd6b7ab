/*
 * Routes a RetrofitException to one callback by its kind. HTTP failures parse the error body and
 * report its code and message. Network and timeout failures report a network error, and any other
 * kind is unexpected.
 */
package app.errors

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto

fun handleRetrofitException(
    exception: RetrofitException,
    onError: (String, String) -> Unit,
    onUnexpectedError: () -> Unit,
    onNetworkError: () -> Unit,
) {
    try {
        when (exception.kind) {
            RetrofitException.Kind.HTTP -> {
                val errorObject = exception.getErrorBodyAs(ZenithResponseDto::class.java).getError()

                if (errorObject != null) {
                    // A null code or message makes !! throw, which the catch below turns into
                    // onUnexpectedError.
                    onError.invoke(errorObject.getInternalCode()!!, errorObject.getMessage()!!)
                } else onUnexpectedError.invoke()
            }
            // TIMEOUT is handled as network, as isNetworkError treats it.
            RetrofitException.Kind.NETWORK, RetrofitException.Kind.TIMEOUT -> onNetworkError.invoke()
            else -> onUnexpectedError.invoke()
        }
    } catch (e: Exception) {
        onUnexpectedError.invoke()
    }
}
