package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.app.Activity
import android.view.View
import app.mylibrary.presenter.isCheckout
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * Fills, shows and hides the library bottom sheet of a screen.
 */
class BottomSheetManager(
    private val activity: Activity,
    private val bottomSheet: CalnovoBottomSheet?
) {

    /**
     * The sheet starts hidden.
     */
    fun initializeBottomSheet() {
        bottomSheet?.visibility = View.GONE
    }

    /**
     * The sheet offers the issue's actions: archive (a toggle), download, delete from the device
     * and, for a checkout, return it (remove from the library). Clicks go to the click listener, the
     * toggle to the enabled one.
     */
    fun setupBottomSheet(
        clickListener: CalnovoBottomSheetElement.OnElementClickListener,
        enabledListener: CalnovoBottomSheetElement.OnElementEnabledListener,
        issue: GroupedIssueView
    ) {
        val isCheckout = (activity.application as CalnovoApplication).applicationComponent
            .newsstandsDatabaseRepository().isCheckout(issue)
        bottomSheet?.setElements(listOfNotNull(
            CalnovoBottomSheetElement(activity, R.id.bottom_sheet_item_archive,
                activity.getString(R.string.archive_this_issue), issue, clickListener, enabledListener, toggle = true, enabled = issue.isArchived),
            CalnovoBottomSheetElement(activity, R.id.bottom_sheet_item_download,
                activity.getString(R.string.bottom_sheet_download), issue, clickListener, enabledListener),
            CalnovoBottomSheetElement(activity, R.id.bottom_sheet_item_delete,
                activity.getString(R.string.my_library_issue_deletion_title), issue, clickListener, enabledListener),
            if (isCheckout) CalnovoBottomSheetElement(activity, R.id.bottom_sheet_item_remove,
                activity.getString(R.string.my_library_remove_checkout_title), issue, clickListener, enabledListener) else null
        ))
    }

    fun showBottomSheet() {
        bottomSheet?.visibility = View.VISIBLE
    }

    fun hideBottomSheet() {
        bottomSheet?.visibility = View.GONE
    }

    fun isBottomSheetShowing(): Boolean = bottomSheet?.visibility == View.VISIBLE
}
