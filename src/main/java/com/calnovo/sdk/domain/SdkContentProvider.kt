package com.calnovo.sdk.domain

import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * The reader's stored issues: their download state (a DownloadStatus ordinal) and when they were
 * last opened.
 */
interface SdkContentProvider {
    fun updateLastTimeOpened(issueId: Int)
    fun getDownloadStatus(issueId: Int): Long?
    fun getIssueInformation(issueId: Int): IssueInformation?
}
