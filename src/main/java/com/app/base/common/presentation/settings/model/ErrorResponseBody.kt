package com.app.base.common.presentation.settings.model

/**
 * The JSON body of a Braintree error answer: its errors, each with a message and the legacy
 * numeric code that tells which field was refused (81707: the security code).
 */
data class ErrorResponseBody(
    val errors: List<Error> = emptyList()
) {
    data class Error(
        val message: String? = null,
        val extensions: Extensions = Extensions()
    )

    data class Extensions(
        val legacyCode: Int = 0
    )
}
