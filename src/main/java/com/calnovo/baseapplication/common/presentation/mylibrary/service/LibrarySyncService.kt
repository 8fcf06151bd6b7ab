/*
 * Runs at most one library sync at a time, as a coroutine on the main dispatcher. onStartCommand
 * fetches the library on the IO dispatcher, then calls saveSyncLibrary(true), and reports start,
 * success or error through listeners. Bound clients set those listeners through the service that
 * LibrarySyncBinder returns, and they must do so before the start command to hear onSyncStarted,
 * which fires at once on start. Whatever the outcome, the stop listener fires and the service
 * calls stopSelf.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.interactor.LibraryInteractor
import app.settings.di.SettingsDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Copies the user's library from the backend into the local database. Started to sync, bound to
 * be told how the sync went; it stops itself when the sync ends.
 */
class LibrarySyncService : Service() {

    interface OnStoppedListener {
        fun onSyncStopped()
    }

    interface OnSyncStartedListener {
        fun onSyncStarted()
    }

    interface OnSyncSuccessListener {
        fun onSyncSuccess()
    }

    interface OnSyncErrorListener {
        fun onSyncError(error: Throwable)
    }

    /**
     * Hands bound clients the service instance so they can set listeners and read isRunning.
     */
    inner class LibrarySyncBinder : Binder() {
        val service: LibrarySyncService
            get() = this@LibrarySyncService
    }

    private val binder = LibrarySyncBinder()
    private var syncJob: Job? = null
    private var onStoppedListener: OnStoppedListener? = null
    private var onSyncStartedListener: OnSyncStartedListener? = null
    private var onSyncSuccessListener: OnSyncSuccessListener? = null
    private var onSyncErrorListener: OnSyncErrorListener? = null

    /**
     * True only while a launched sync job is active: false before any start and after the job
     * completes or is cancelled.
     */
    val isRunning: Boolean
        get() = syncJob?.isActive == true

    /**
     * Built on first access, which happens inside the IO block of the first sync.
     */
    private val libraryInteractor: LibraryInteractor by lazy { SettingsDependencies.libraryInteractor(this) }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * A start while a sync runs does not start a second one.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isRunning) {
            onSyncStartedListener?.onSyncStarted()
            // A new scope is made for each sync and not kept; only the Job is stored, and
            // onDestroy cancels the sync through it.
            syncJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Only the fetch runs off the main thread; saveSyncLibrary and the listeners
                    // run on Main.
                    withContext(Dispatchers.IO) { libraryInteractor.fetchLibrary() }
                    libraryInteractor.saveSyncLibrary(true)
                    onSyncSuccessListener?.onSyncSuccess()
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // Rethrown so that a cancellation is not reported as a sync error; the finally
                    // block still runs.
                    throw e
                } catch (e: Exception) {
                    onSyncErrorListener?.onSyncError(e)
                } finally {
                    // A bound service only stops once it is unbound too.
                    onStoppedListener?.onSyncStopped()
                    stopSelf()
                }
            }
        }
        // If the process is killed, the system does not restart the service to repeat the sync.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling only marks the job; its finally block runs afterwards on the main dispatcher,
        // once the coroutine resumes.
        syncJob?.cancel()
        // A started sync notifies from its own finally block.
        if (syncJob == null) onStoppedListener?.onSyncStopped()
        super.onDestroy()
    }

    fun setOnStoppedListener(listener: OnStoppedListener) {
        onStoppedListener = listener
    }

    fun setOnSyncStartedListener(listener: OnSyncStartedListener) {
        onSyncStartedListener = listener
    }

    fun setOnSyncSuccessListener(listener: OnSyncSuccessListener) {
        onSyncSuccessListener = listener
    }

    fun setOnSyncErrorListener(listener: OnSyncErrorListener) {
        onSyncErrorListener = listener
    }
}
