package com.calnovo.baseapplication.common.data.webservice.configuration.exception

/**
 * An error answered by the Gigya SDK. internalCode names the string resource of the message the
 * app shows; errorItem is the code of the validation error inside a Gigya error, when there is one.
 */
class GigyaException(
    val errorCode: Int,
    message: String?,
    val internalCode: String,
    val errorItem: Int = 0
) : RuntimeException(message)
