/*
 * Library sync screen actions: help, library, start sync, with cancellable tasks.
 */
package app.settings.view

import app.presenter.CancellableTasks

interface SyncLibraryActions : CancellableTasks {
    fun goToFaqsAndHelp()
    fun goToLibrary()
    fun startLibrarySync()
}
