package app.platform.baseapp.common.presentation.listener

import android.view.View
import app.library.LibraryActionMode
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

/**
 * What a library issue list tells its host screen: taps on issues and titles, selections, the
 * more-options and stop-download buttons, and requests to reload.
 */
interface MyLibraryIssuesListener {
    fun onClickIssue(myLibraryIssueView: GroupedIssueView)
    fun onIssueSelected(position: Int, issueSelected: GroupedIssueView)
    fun onClickTitle(titledIssues: Array<GroupedIssueView>, libraryActionMode: LibraryActionMode, vararg imageViews: Any)
    fun onCancelDownloadingIssue(myLibraryIssueView: GroupedIssueView)
    fun setupBottomSheetElements(myLibraryIssueView: GroupedIssueView)
    fun reloadIssues()
    fun loadPublicationByTitleIssues(publicationId: Int)
    fun checkLibraryEmptyViews()
    fun goBackToShop()
    fun showMyLibrarySnackBar(message: String, actionText: String?, action: View.OnClickListener?)
}
