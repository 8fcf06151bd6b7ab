package com.calnovo.baseapplication.common.presentation.common.view.readlatest

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * The "read the latest issue" dialog as its presenter sees it: loading, closing, and the errors of
 * opening the reader.
 */
interface ReadLatestIssueDialogView : BaseView {
    fun hide()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showForbiddenDownloadError(publicationId: Int, issueId: Int)
}
