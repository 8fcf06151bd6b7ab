package com.calnovo.baseapplication.common.presentation.home.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.IBinder
import net.ixrino.ConnectivityListener
import net.ixrino.ConnectivityReceiver

/**
 * Watches the network while the home screen is bound to it: a [ConnectivityReceiver] hears every
 * change of the connection and reports it to the listener the binder was given (the
 * [ConnectivityServiceConnection]), which passes it on to the home screen so its tabs reload.
 */
class HomeRefreshService : Service(), ConnectivityListener {

    private var connectivityListener: ConnectivityListener? = null
    private var connectivityReceiver: ConnectivityReceiver? = null

    private val binder = NetworkBinderImpl()

    inner class NetworkBinderImpl : Binder(), ConnectivityServiceConnection.NetworkBinder {
        override fun setConnectivityListener(listener: ConnectivityListener?) {
            connectivityListener = listener
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()
        connectivityReceiver = ConnectivityReceiver(this).also {
            registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onUnbind(intent: Intent?): Boolean {
        connectivityListener = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        connectivityReceiver?.let { unregisterReceiver(it) }
        connectivityReceiver = null
        super.onDestroy()
    }

    override fun onConnectionAvailable() {
        connectivityListener?.onConnectionAvailable()
    }

    override fun onConnectionLost() {
        connectivityListener?.onConnectionLost()
    }
}
