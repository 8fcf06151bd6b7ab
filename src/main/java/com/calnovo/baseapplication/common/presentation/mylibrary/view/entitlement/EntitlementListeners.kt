package com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement

import android.view.View
import android.widget.ImageView
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * Clicks on a single issue of the library list.
 */
interface SingleIssueListener {
    fun onClickIssueView(view: View, position: Int, issueView: GroupedIssueView)
    fun onEnableIssueViewToEdit()
    fun onSelectIssueViewToEdit(selectedCount: Int, issueView: GroupedIssueView)
    fun onClickMoreOptions(issueView: GroupedIssueView)
    fun onStopDownloadingContent(issueView: GroupedIssueView)
}

/**
 * A click on the row of a publication when the list is grouped by title.
 */
interface GroupedIssuesListener {
    fun onTitleClicked(issuesView: List<GroupedIssueView>, imageViews: Array<ImageView>)
}

/**
 * Listens to the library search; the adapter keeps it for the screens that search.
 */
interface SearchIssuesListener
