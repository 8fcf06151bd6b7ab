package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest

/**
 * Downloads an issue the user may read and returns it as the reader holds it.
 */
interface IssueDownloaderInteractor {
    suspend fun getDownloadIssueRequest(issueId: Int): DownloadIssueRequest
    suspend fun downloadIssue(request: DownloadIssueRequest): IssueInformation
}
