package app.platform.baseapp.common.presentation.model.library

import app.library.EntitlementItem
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * Builds the rows of the library lists.
 */
object MyLibraryItemFactory {

    /**
     * A row of a single issue, carrying its publication.
     */
    fun createMyLibraryItemRecyclerItemWith(issueView: GroupedIssueView): EntitlementItem =
        EntitlementItem(
            publicationId = issueView.publicationId,
            publicationName = issueView.publicationName,
            issueView = issueView
        )
}
