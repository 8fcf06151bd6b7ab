package com.calnovo.baseapplication.common.presentation.common.view

import app.subscription.IssueDetailView

/**
 * What the "read the latest issue" dialog asks of its presenter: go back home, or open the reader
 * on the issue the dialog shows.
 */
interface LatestIssueContract {
    fun navigateToBackHome()
    fun navigateToReadLatestIssue(issueDetailView: IssueDetailView)
}
