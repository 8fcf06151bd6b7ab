/*
 * Binds to LibrarySyncService and hands listener registrations on to whichever service instance is
 * currently bound. initializeSyncLibraryService has to run before bindLibrarySyncService, because
 * the bind call reads the lateinit serviceConnection it creates. When the connection completes,
 * the binder yields the service, the manager registers itself as the service's stop listener, and
 * any pending connected listener fires once. When the service reports that it stopped, the manager
 * drops its reference and unbinds. Error, started and success listeners reach the service only
 * while a reference is held; otherwise they are discarded.
 */
package app.librarysync

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.sync.LibrarySyncController
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService

class LibrarySyncManager(
        private val application: Application) : LibrarySyncController, LibrarySyncService.OnStoppedListener {
    /**
     * Throws UninitializedPropertyAccessException if initializeSyncLibraryService has not yet
     * assigned serviceConnection. BIND_AUTO_CREATE creates the service if it is not already
     * running.
     */
    override fun bindLibrarySyncService() {
        val librarySyncServiceIntent = Intent(application, LibrarySyncService::class.java)
        application.bindService(librarySyncServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Non-null from onServiceConnected until onSyncStopped or onServiceDisconnected, and
     * onSyncStopped treats it as the "still bound" flag.
     */
    private var currentLibrarySyncService: LibrarySyncService? = null
    private lateinit var serviceConnection : ServiceConnection
    /**
     * Pending one-shot listener; it is cleared after it fires in onServiceConnected.
     */
    private var onSyncServiceConnectedListener: OnSyncServiceConnectedListener? = null

    /**
     * With no bound service the listener is dropped, not stored for a later connection.
     */
    override fun setOnSyncErrorListener(onSyncErrorListener: LibrarySyncService.OnSyncErrorListener ) {
        currentLibrarySyncService?.setOnSyncErrorListener(onSyncErrorListener)
    }

    override fun setOnSyncServiceConnectedListener(
            onServiceConnectedListener: OnSyncServiceConnectedListener) {
        this.onSyncServiceConnectedListener = onServiceConnectedListener

        val librarySyncService = currentLibrarySyncService
        val syncServiceConnectionListener = this.onSyncServiceConnectedListener

        // Fires at once when a running service is already held, but the field is not cleared here,
        // so the same listener also fires on the next onServiceConnected.
        if (librarySyncService != null && librarySyncService.isRunning) {
            syncServiceConnectionListener?.onSyncServiceConnected()
        }
    }

    override fun setOnSyncStartedListener(onSyncStartedListener: LibrarySyncService.OnSyncStartedListener) {
        currentLibrarySyncService?.setOnSyncStartedListener(onSyncStartedListener)
    }

    override fun setOnSyncSuccessListener(onSyncSuccessListener: LibrarySyncService.OnSyncSuccessListener) {
        currentLibrarySyncService?.setOnSyncSuccessListener(onSyncSuccessListener)
    }

    /**
     * Unbinds the connected service, once: the service reports its stop at the end of the sync and
     * again when it is destroyed.
     */
    override fun onSyncStopped() {
        // Without this guard, a second stop report would call unbindService on a connection that
        // is no longer bound, which Android rejects with IllegalArgumentException.
        if (currentLibrarySyncService != null) {
            currentLibrarySyncService = null
            application.unbindService(serviceConnection)
        }
    }

    /**
     * A connection still bound from an earlier launch is unbound before it is replaced.
     */
    override fun initializeSyncLibraryService() {
        // On the first call the reference is still null, so the lateinit serviceConnection is
        // never read here.
        onSyncStopped()
        this.serviceConnection = object : ServiceConnection {

            override fun onServiceConnected(className: ComponentName,
                    librarySyncServiceBinder: IBinder) {
                // Assumes the binder is a LibrarySyncBinder; any other IBinder throws
                // ClassCastException.
                currentLibrarySyncService = (librarySyncServiceBinder as LibrarySyncService.LibrarySyncBinder).service
                currentLibrarySyncService?.setOnStoppedListener(this@LibrarySyncManager)

                // Fires and clears in one step, so one registration is notified at most once
                // through this path.
                onSyncServiceConnectedListener?.
                        apply {
                    onSyncServiceConnected()
                    onSyncServiceConnectedListener = null
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // Clears the reference without unbinding; until the next connection, later
                // onSyncStopped calls do nothing and the listener setters have no effect.
                currentLibrarySyncService = null
            }
        }
    }

    interface OnSyncServiceConnectedListener {
        fun onSyncServiceConnected()
    }
 }
