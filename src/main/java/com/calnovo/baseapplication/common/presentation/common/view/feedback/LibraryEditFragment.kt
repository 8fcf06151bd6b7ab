/*
 * Base fragment for library screens that can enter a multi-select edit mode. showEditActionMode
 * builds a LibraryActionModeCallback, starts a platform ActionMode on the fragment's view, tints
 * the status bar and records an analytics action. While the mode is open, the title refresh and
 * the menu-item setters go through the callback and then invalidate the ActionMode; the getters
 * return false until a callback exists. finishEditActionMode resets the edit flag, clears the
 * selection, restores a white status bar and ends the mode; it runs on pause and when the callback
 * reports the mode destroyed.
 */
package com.calnovo.baseapplication.common.presentation.common.view.feedback

import android.os.Bundle
import android.view.ActionMode
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core.tracking.AnalyticsTracker
import app.library.LibraryActionMode
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView

abstract class LibraryEditFragment() : SnackbarErrorFragment(), LibraryView, LibrarySelectAllView.SelectAllListener, LibraryActionModeCallback.MyLibraryActionModeListener {

    /**
     * Screen name sent as the source-screen parameter of the selection-mode analytics event.
     */
    abstract val actionModeTracking: String

    /**
     * Subclasses turn a selection count into the ActionMode title; startEditActionMode calls this
     * with 0.
     */
    abstract fun getActionModeSelectedItemsTitle(selectedIssuesSize: Int): String

    /**
     * Assigned only in onCreate when the arguments hold an "ActionMode" entry; reading it, or
     * libraryActionMode, before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var editableLibraryActionMode: LibraryActionMode

    /**
     * Only cleared in this class, by finishEditActionMode; setting it to true is left to
     * subclasses.
     */
    var isOnEditMode = false

    val libraryActionMode: LibraryActionMode
        get() = editableLibraryActionMode

    /**
     * Stays null until a mode starts, and also if the view is null when starting, so title and
     * menu updates are then skipped.
     */
    private var editActionMode: ActionMode? = null
    private var multipleSelectionModeListener: LibraryActionModeCallback? = null
    private var multiselectListener: MultiselectListener? = null

    private var selectedIssuesIds: List<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey("ActionMode") == true) {
            // The !! turns a null parcelable under a present key into a crash.
            editableLibraryActionMode = arguments!!.getParcelable<LibraryActionMode>("ActionMode")!!
        }
    }


    abstract fun enableEditMode()

    open fun showEditActionMode(libraryActionMode: LibraryActionMode, fromLongPress: Boolean) {
        multipleSelectionModeListener = LibraryActionModeCallback(context, libraryActionMode, this)
        startEditActionMode(fromLongPress)
    }

    private fun startEditActionMode(fromLongPress: Boolean) {
        changeStatusBarColor(R.color.action_mode_statusBarColor)
        // The callback passed here is the one built just before in showEditActionMode.
        editActionMode = view?.startActionMode(multipleSelectionModeListener)
        // Starts the title at zero selected items, which also refreshes the menu state through
        // updateSelectedItemsAmount.
        refreshEditModeTitle(0)
        multiselectListener?.onMultiselectStarted()

        // The analytics source tells a long-press entry apart from a top-bar entry.
        val accessSource = if (fromLongPress) {
            getString(R.string.an_action_edit_from_longpress)
        } else {
            getString(R.string.an_action_edit_from_topbar)
        }

        AnalyticsTracker.trackAction(getString(R.string.an_action_library_selection_mode),
                mapOf(
                    getString(R.string.an_param_source_screen) to actionModeTracking,
                    getString(R.string.an_action_accessvia) to accessSource
                ))
    }

    /**
     * A mode closed from the platform side runs the same full cleanup as an explicit finish.
     */
    override fun onDestroyActionMode() {
        finishEditActionMode()
    }

    override fun onPause() {
        // Runs even when no mode is open, so each pause also sets the status bar white and sends
        // onMultiselectFinished to any registered listener.
        finishEditActionMode()
        super.onPause()
    }

    override fun finishEditActionMode() {
        isOnEditMode = false
        clearSelectedIdList()
        changeStatusBarColor(android.R.color.white)
        editActionMode?.finish()
        multiselectListener?.onMultiselectFinished()
    }

    open fun updateEditActionTitle(selectedItemsTitle: String) {
        // Does nothing without an open ActionMode; invalidate makes the mode re-run its prepare
        // step so the menu reflects the change.
        editActionMode?.run {
            setTitle(selectedItemsTitle)
            invalidate()
        }
    }

    private fun changeStatusBarColor(@ColorRes colorResource: Int) {
        activity?.run {
            // Android only applies statusBarColor while the window draws the system bar
            // backgrounds, which this flag turns on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Here context is the fragment's own, so the color is skipped once the fragment is
            // detached.
            context?.run {
                window.statusBarColor = ContextCompat.getColor(this, colorResource)
            }
        }
    }

    abstract override fun onBulkDeleteClicked(actionMode: LibraryActionMode)

    abstract override fun onBulkArchivedClicked(actionMode: LibraryActionMode)

    abstract override fun onBulkUnArchivedClicked(actionMode: LibraryActionMode)

    abstract override fun onBulkDownloadClicked(actionMode: LibraryActionMode)

    abstract override fun onSelectAllChanged(selected: Boolean)

    /**
     * itemsSelected only shapes the title; the menu refresh reads its state from the callback
     * instead.
     */
    protected fun refreshEditModeTitle(itemsSelected: Int) {
        val title = getActionModeSelectedItemsTitle(itemsSelected)
        updateSelectedItemsAmount()
        updateEditActionTitle(title)
    }


    open fun updateSelectedItemsAmount() {
        editActionMode?.run {
            // Hands the live menu to the callback so it can update its items for the new
            // selection.
            multipleSelectionModeListener?.onSelectedItemsChanged(menu)
            invalidate()
        }
    }

    open fun setDownloadMenuItemEnabled(enable: Boolean) {
        editActionMode?.run {
            multipleSelectionModeListener?.setDownloadMenuItemEnabled(enable)
            invalidate()
        }
    }

    open fun setDeleteMenuItemEnabled(enable: Boolean) {
        editActionMode?.run {
            multipleSelectionModeListener?.setDeleteMenuItemEnabled(enable)
            invalidate()
        }
    }

    /**
     * Each getter reports false when no callback exists, that is before the first
     * showEditActionMode.
     */
    open fun getDownloadMenuItemEnabled(): Boolean =
        multipleSelectionModeListener?.isDownloadMenuItemEnabled() ?: false

    open fun getDeleteMenuItemEnabled(): Boolean =
        multipleSelectionModeListener?.isDeleteMenuItemEnabled() ?: false

    open fun getArchiveMenuItemEnabled(): Boolean =
            multipleSelectionModeListener?.isArchiveMenuItemEnabled() ?: false

    open fun setArchiveMenuItemEnabled(enable: Boolean) {
        editActionMode?.run {
            multipleSelectionModeListener?.setArchiveMenuItemEnabled(enable)
            invalidate()
        }
    }

    open fun getUnarchiveMenuItemEnabled(): Boolean =
            multipleSelectionModeListener?.isUnarchiveMenuItemEnabled() ?: false

    open fun setUnarchiveMenuItemEnabled(enable: Boolean) {
        editActionMode?.run {
            multipleSelectionModeListener?.setUnarchiveMenuItemEnabled(enable)
            invalidate()
        }
    }

    open fun clearSelectedIdList() {
        // Called from finishEditActionMode, so the selection is empty after every exit from edit
        // mode.
        selectedIssuesIds = ArrayList()
    }

    /**
     * The listener gets onMultiselectStarted when a mode starts and onMultiselectFinished on every
     * finishEditActionMode.
     */
    open fun setMultiselectListener(listener: MultiselectListener) {
        this.multiselectListener = listener
    }
}
