package com.calnovo.sdk.domain.repository

/**
 * Whether the device can reach the network right now.
 */
interface ConnectivityRepository {
    fun isConnected(): Boolean
}
