/*
 * Gson-mapped error body holding a message and an internal code, both nullable and read only
 * through the getters.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithErrorResponseDto(
    @SerializedName("message")
    private var message: String? = null,
    @SerializedName("internal_code")
    private var internalCode: String? = null
) {

    fun getInternalCode() = internalCode
    fun getMessage() = message
}
