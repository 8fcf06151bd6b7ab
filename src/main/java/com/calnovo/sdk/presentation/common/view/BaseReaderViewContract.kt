package com.calnovo.sdk.presentation.common.view

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * What every reader screen tells its presenter about the device and how it shows reader errors.
 */
interface BaseReaderViewContract {
    fun getScreenOrientation(): Int
    fun isTablet(): Boolean
    fun showForbiddenDownloadError(e: CalnovoErrorType.MobileDataDownloadNotAllowed)
    fun trackActionAdIsShown(issueInformation: IssueInformation)
}
