/*
 * Declares calls that set up and bind the library sync service. It also registers one listener
 * each for sync start, success, error and service connection, each through its own setter.
 */
package app.sync

import app.librarysync.LibrarySyncManager
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService

interface LibrarySyncController {
    fun initializeSyncLibraryService()
    fun bindLibrarySyncService()

    fun setOnSyncStartedListener(listener: LibrarySyncService.OnSyncStartedListener)
    fun setOnSyncSuccessListener(listener: LibrarySyncService.OnSyncSuccessListener)
    fun setOnSyncErrorListener(listener: LibrarySyncService.OnSyncErrorListener)
    fun setOnSyncServiceConnectedListener(listener: LibrarySyncManager.OnSyncServiceConnectedListener)
}
