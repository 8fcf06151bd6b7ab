package com.calnovo.sdk

/**
 * Where and as whom the reader reaches the content backend. The client id and secret are passed
 * on as the host app holds them.
 */
data class CalnovoApiConfiguration(
    val clientId: String,
    val clientSecret: String,
    val cydenexId: Int,
    val applicationId: Int,
    val projectId: Int,
    val host: String
)
