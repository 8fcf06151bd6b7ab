package app.errors

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.domain.exception.CalnovoErrorType

fun Throwable.isForbiddenDownloadError(): Boolean {
    return this is CalnovoErrorType.MobileDataDownloadNotAllowed
}

/**
 * Retrofit connection failures and timeouts both count, as does CalnovoErrorType.NetworkError.
 */
fun Throwable.isNetworkError(): Boolean {
    return (this is RetrofitException &&
            (kind == RetrofitException.Kind.NETWORK || kind == RetrofitException.Kind.TIMEOUT))
            || this is CalnovoErrorType.NetworkError
}

/**
 * The same checks for callers that name them through ErrorChecks (Java and some Kotlin code).
 */
object ErrorChecks {
    @JvmStatic
    fun isNetworkError(throwable: Throwable): Boolean = throwable.isNetworkError()

    @JvmStatic
    fun isForbiddenDownloadError(throwable: Throwable): Boolean = throwable.isForbiddenDownloadError()
}
