package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * The page shown once the last story of an issue is reached, with the host app's action for the
 * issue (for example archiving it).
 */
interface ThankYouForReadingContract {

    interface View {
        fun showThankYou(issueName: String, storiesCount: Int, buttonTextRes: Int)
        fun showActionDone(successTextRes: Int)
    }

    interface ViewActions {
        fun loadContent(issueInformation: IssueInformation)
        fun onActionClicked()
    }
}
