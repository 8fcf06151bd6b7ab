package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * The text reader of a downloaded issue: its stories one per page, opened on a chosen story.
 */
interface HtmlReaderContract {

    interface View : BaseHtmlReaderContract.View {
        fun showStoryAtPosition(position: Int)
        fun updateBookmarkState(hasBookmark: Boolean)
        fun showThankYouForReading()
        fun finish()
        fun trackActionAdIsShown(issueInformation: IssueInformation)
    }

    interface ViewActions : BaseHtmlReaderContract.ViewActions {
        fun onPageSelected(position: Int)
        fun onBookmarkClicked(position: Int)
        fun onSwitchToPdfMode(position: Int)
        fun onDestroy()
    }
}
