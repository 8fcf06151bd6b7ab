/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports.
 */
package com.calnovo.sdk.data.repository

import android.content.Context
import android.net.ConnectivityManager
import com.calnovo.sdk.domain.repository.ConnectivityRepository

class ConnectivityRepositoryImpl(private val context: Context) : ConnectivityRepository {

    /**
     * Having no active network at all counts as not connected.
     */
    override fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // A network that exists but is still connecting also counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @Suppress("DEPRECATION")
    override fun isOnMobileData(): Boolean {
        // With no manager or no active network the type is null, which never equals TYPE_MOBILE,
        // so the answer is false; Wi-Fi also gives false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
    }
}
