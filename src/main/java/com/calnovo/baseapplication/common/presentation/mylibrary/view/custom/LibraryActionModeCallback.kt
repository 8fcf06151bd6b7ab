/*
 * Drives the contextual bulk-action bar for a library list. It inflates one shared menu, then
 * picks by library mode which of four actions are shown, which are enabled and tinted, and what
 * each click forwards to the listener. Enabled flags are only stored by the set…Enabled calls.
 * They reach the menu when onPrepareActionMode or onSelectedItemsChanged re-runs setupActionMode,
 * so callers set the flags first and then trigger one of those. Clicks run lambdas assigned during
 * setup, and ending the mode is reported to the listener.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.library.LibraryActionMode
import app.common.base.core.presentation.util.extensions.tintIcon
import com.audiencemedia.app2257.R

class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryActionMode: LibraryActionMode,
    private val myLibraryActionModeListener: MyLibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Each of these stays null until setupActionMode first runs. After that, every setup reassigns
     * all four, and a hidden action gets a no-op lambda.
     */
    private var downloadActionListener: (() -> Unit)? = null
    private var deleteActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null

    // Keys: 0 download, 1 delete, 2 archive, 3 unarchive
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_my_library_bulk, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    /**
     * Any of the four known ids returns true, marking the click handled even if its lambda is
     * still null. Any other id returns false.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) =
        when (item.itemId) {
            R.id.action_download -> {
                downloadActionListener?.invoke()
                true
            }
            R.id.action_delete -> {
                deleteActionListener?.invoke()
                true
            }
            R.id.action_archive -> {
                archiveActionListener?.invoke()
                true
            }
            R.id.action_unarchive -> {
                unArchiveActionListener?.invoke()
                true
            }
            else -> false
        }

    override fun onDestroyActionMode(mode: ActionMode) {
        myLibraryActionModeListener.onDestroyActionMode()
    }

    private fun setupActionMode(menu: Menu) {
        // Each mode chooses its visible set. For example, Downloaded hides download and shows
        // archive, unarchive and delete, while Bookmarks shows only delete.
        when (libraryActionMode) {
            LibraryActionMode.Magazine -> setUpMagazineActionMode(menu)
            LibraryActionMode.Downloaded -> setUpDownloadedActionMode(menu)
            LibraryActionMode.Archived -> setUpArchivedActionMode(menu)
            LibraryActionMode.Bookmarks -> setUpBookmarksActionMode(menu)
        }
    }

    private fun setUpMagazineActionMode(menu: Menu) {
        // The enabled flag comes from enabledIconsMap, where a key that was never set counts as
        // false. An item shown before its setter is called therefore appears disabled.
        menu.findItem(R.id.action_download).setupMenuItem(R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        downloadActionListener = { myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode) }

        menu.findItem(R.id.action_archive).setupMenuItem(R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = { myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode) }

        // The item is only hidden, and its lambda is replaced with a no-op.
        menu.findItem(R.id.action_unarchive).isVisible = false
        unArchiveActionListener = { /* do nothing */ }

        menu.findItem(R.id.action_delete).setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
    }

    private fun setUpDownloadedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).isVisible = false
        downloadActionListener = { /* do nothing */ }

        menu.findItem(R.id.action_archive).setupMenuItem(R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
        archiveActionListener = { myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode) }

        menu.findItem(R.id.action_unarchive).setupMenuItem(R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        unArchiveActionListener = { myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode) }

        menu.findItem(R.id.action_delete).setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
    }

    private fun setUpArchivedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).setupMenuItem(R.drawable.ic_action_download, isDownloadMenuItemEnabled())
        downloadActionListener = { myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode) }

        menu.findItem(R.id.action_archive).isVisible = false
        archiveActionListener = { /* do nothing */ }

        menu.findItem(R.id.action_unarchive).setupMenuItem(R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
        unArchiveActionListener = { myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode) }

        menu.findItem(R.id.action_delete).setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
    }

    private fun setUpBookmarksActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).isVisible = false
        downloadActionListener = { /* do nothing */ }

        menu.findItem(R.id.action_archive).isVisible = false
        archiveActionListener = { /* do nothing */ }

        menu.findItem(R.id.action_unarchive).isVisible = false
        unArchiveActionListener = { /* do nothing */ }

        // Delete is set visible explicitly here, as the one action left in Bookmarks.
        val thirdAction = menu.findItem(R.id.action_delete)
        thirdAction.isVisible = true
        thirdAction.setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
        deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
    }


    /**
     * Re-applies visibility, enabled state, tint and click lambdas using the current flags. The
     * caller passes the active mode's menu after updating the flags for a new selection.
     */
    fun onSelectedItemsChanged(menu: Menu) = setupActionMode(menu)

    /**
     * A disabled item stays visible but cannot be clicked and gets the disabled tint. If context
     * is null, isEnabled still changes but the icon keeps its previous drawable.
     */
    private fun MenuItem.setupMenuItem(iconId: Int, enabled: Boolean) {
        val color = if (enabled) R.color.action_mode_button_enabled else R.color.action_mode_button_disabled
        this.isEnabled = enabled
        context?.tintIcon(iconId, color)?.let { icon = it }
    }

    /**
     * Only records the flag under key 0. The menu changes on the next setupActionMode run.
     */
    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[0] = enabled
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[1] = enabled
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[3] = enabled
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[2] = enabled
    }

    /**
     * Returns false when the flag was never set, the same as an explicit false.
     */
    fun isDownloadMenuItemEnabled() = enabledIconsMap[0] ?: false

    fun isDeleteMenuItemEnabled() = enabledIconsMap[1] ?: false

    fun isUnarchiveMenuItemEnabled() = enabledIconsMap[3] ?: false

    fun isArchiveMenuItemEnabled() = enabledIconsMap[2] ?: false

    /**
     * Each bulk callback receives this callback's fixed libraryActionMode, so a single listener
     * can tell which list the action came from.
     */
    interface MyLibraryActionModeListener {
        fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode)
        fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode)
        fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode)
        fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode)
        fun onDestroyActionMode()
    }
}
