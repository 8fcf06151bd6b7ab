package com.calnovo.sdk.domain.repository

/**
 * Whether the device can reach the network right now, and whether over mobile data.
 */
interface ConnectivityRepository {
    fun isConnected(): Boolean
    fun isOnMobileData(): Boolean
}
