package com.calnovo.baseapplication.common.presentation.contract

import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * A screen that shows the library's bottom sheet of actions for one issue.
 */
interface BottomSheetView {

    fun setupBottomSheetElements(myLibraryIssueView: GroupedIssueView)

    fun hideBottomSheet()
}
