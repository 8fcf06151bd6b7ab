/*
 * Unwraps a response envelope into its payload or throws: a true status needs non-null data,
 * otherwise the error body becomes an ApiError with code -1, and a missing error body becomes an
 * InternalError.
 */
package com.calnovo.common.data.webservice.model

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException

@Throws(CalnovoException::class)
fun <T> ZenithResponseDto<T>.validate(): T {
    return if (getStatus()) {
        getData()
            ?: throw CalnovoErrorType.InternalError("Data Response is null")
    } else {
        getError()?.let {
            throw CalnovoErrorType.ApiError(errorCode = -1, message = it.getMessage(), internalCode = it.getInternalCode())
        } ?: kotlin.run {
            throw CalnovoErrorType.InternalError("Unexpected response error")
        }
    }
}
