package app.library

import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * One row of the library list: a single issue (issueView) or, when the list is grouped by title,
 * all the issues of one publication.
 */
data class EntitlementItem(
    val publicationId: Int = 0,
    val publicationName: String = "",
    val issueView: GroupedIssueView? = null,
    val issuesView: List<GroupedIssueView> = emptyList()
) {
    /**
     * The id of the row's single issue; 0 for a row of a whole title.
     */
    val issueId: Int
        get() = issueView?.issueId ?: 0

    val count: Int
        get() = issuesView.size

    val coverImages: List<String>
        get() = issuesView.map { it.coverImage }
}
