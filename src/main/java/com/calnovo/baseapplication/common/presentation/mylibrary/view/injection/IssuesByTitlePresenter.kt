package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import app.library.EntitlementItem
import app.presenter.CancellableTasks

/**
 * The list of one publication's library issues: brings the download state of its rows up to
 * date with the issues the reader holds on the device.
 */
interface IssuesByTitlePresenter : CancellableTasks {
    fun refreshDownloadStates(items: List<EntitlementItem>)
}

interface IssuesByTitleView {
    fun onDownloadStatesRefreshed()
}
