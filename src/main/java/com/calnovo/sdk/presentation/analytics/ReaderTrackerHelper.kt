package com.calnovo.sdk.presentation.analytics

import android.content.Context
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * Builds the analytics parameters the reader screens send with their events.
 */
object ReaderTrackerHelper {

    /**
     * Publication, issue and the mode the issue was last read in, keyed by the analytics
     * parameter names.
     */
    @JvmStatic
    fun getIssueInformationRelatedTrackParamsWithReadingMode(
        context: Context,
        issueInformation: IssueInformation
    ): HashMap<String, String> = hashMapOf(
        context.getString(R.string.zsdk_an_param_publication_id) to issueInformation.publicationId.toString(),
        context.getString(R.string.zsdk_an_param_issue_id) to issueInformation.issueId.toString(),
        context.getString(R.string.zsdk_an_param_reading_mode) to issueInformation.lastReaderMode.toString()
    )
}
