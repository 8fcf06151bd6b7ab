/*
 * Turns each connectivity broadcast into a listener call by asking the ConnectivityManager whether
 * the active network is connected.
 */
package net.ixrino

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * The receiver class for the Connectivity
 */
class ConnectivityReceiver(private val listener: ConnectivityListener) : BroadcastReceiver() {

    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // A missing manager or no active network counts as disconnected, so the listener gets
        // onConnectionLost.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context, neither callback fires.
        context?.let {
            if (isNetworkConnected(context)) {
                listener.onConnectionAvailable()
            } else {
                listener.onConnectionLost()
            }
        }
    }
}
