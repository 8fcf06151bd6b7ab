package com.calnovo.baseapplication.common.presentation.home.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import net.ixrino.ConnectivityListener

/**
 * Connection to the service that watches the network (HomeRefreshService). The screens that bind
 * the service register here as listeners; while connected, the service reports each change of the
 * network to this connection, which passes it on to every listener registered at that moment.
 * bound tells the binders whether they still have to unbind.
 */
class ConnectivityServiceConnection : ServiceConnection, ConnectivityListener {

    /**
     * What the watching service's binder offers: the listener it reports network changes to.
     */
    interface NetworkBinder {
        fun setConnectivityListener(listener: ConnectivityListener?)
    }

    var bound: Boolean = false

    private val networkListeners = linkedSetOf<ConnectivityListener>()

    fun addNetworkListener(listener: ConnectivityListener) {
        synchronized(networkListeners) { networkListeners.add(listener) }
    }

    fun removeNetworkListener(listener: ConnectivityListener) {
        synchronized(networkListeners) { networkListeners.remove(listener) }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        bound = true
        (service as? NetworkBinder)?.setConnectivityListener(this)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        bound = false
    }

    override fun onConnectionAvailable() {
        listeners().forEach { it.onConnectionAvailable() }
    }

    override fun onConnectionLost() {
        listeners().forEach { it.onConnectionLost() }
    }

    private fun listeners(): List<ConnectivityListener> = synchronized(networkListeners) { networkListeners.toList() }
}
