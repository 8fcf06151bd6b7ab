package app.platform.baseapp.common.presentation.listener

import app.library.LibraryActionMode

/**
 * The bulk actions of a library list's selection mode, handed to the host screen.
 */
interface MyLibraryBulkActionsListener {
    fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode)
    fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode)
    fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode)
    fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode)
}
