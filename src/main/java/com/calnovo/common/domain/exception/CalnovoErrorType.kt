/*
 * Sorts the app's errors into a closed set of CalnovoException kinds, so a when over them can
 * cover every case. Most kinds take an optional message.
 */
package com.calnovo.common.domain.exception

/**
 * The kinds of error the app tells apart.
 */
sealed class CalnovoErrorType(message: String? = null) : CalnovoException(message) {

    class AndroidVersionException : CalnovoErrorType("The app version is below the minimum version")

    class NetworkError(message: String? = null) : CalnovoErrorType(message)

    class InternalError(message: String? = null) : CalnovoErrorType(message)

    class ContentError(message: String? = null) : CalnovoErrorType(message)

    class AccessDenied(message: String? = null) : CalnovoErrorType(message)

    class CheckoutExpiredException : CalnovoErrorType()

    class MobileDataDownloadNotAllowed : CalnovoErrorType()

    /**
     * Carries the backend's numeric code and its internal code alongside the message.
     */
    class ApiError(val errorCode: Int, message: String?, val internalCode: String?) : CalnovoErrorType(message)
}
