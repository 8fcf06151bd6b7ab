package com.calnovo.common.domain.exception

/**
 * Base of the app's own errors.
 */
open class CalnovoException(message: String? = null) : Exception(message)
