package app.interactor

import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * The issues of the user's library that are stored on the device.
 */
data class LocalIssuesResult(val issues: List<GroupedIssueView>)
