/*
 * Generic Gson envelope for web responses, with a status flag that defaults to true, an optional
 * payload of type T and an optional error; getError and getErrorResponse return the same field.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithResponseDto<out T>(
    @SerializedName("status")
    private val status: Boolean = true,
    @SerializedName("data")
    private val data: T? = null,
    @SerializedName("error")
    private val error: ZenithErrorResponseDto? = null
) {
    fun getData(): T? = data
    fun getError(): ZenithErrorResponseDto? = error
    fun getStatus(): Boolean = status
    fun getErrorResponse(): ZenithErrorResponseDto? = error
}
