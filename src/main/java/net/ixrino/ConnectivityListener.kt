package net.ixrino

/**
 * An interface for the callback class for [ConnectivityReceiver]
 */
interface ConnectivityListener {

    /**
     * Instructing that the connection is back.
     */
    fun onConnectionAvailable()

    /**
     * Instructing that the connection is lost.
     */
    fun onConnectionLost()
}
