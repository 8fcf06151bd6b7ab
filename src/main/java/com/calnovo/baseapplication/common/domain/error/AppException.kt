package com.calnovo.baseapplication.common.domain.error

/**
 * A failure the app cannot describe further, such as an empty or unexpected answer.
 */
class AppException(message: String) : RuntimeException(message)
