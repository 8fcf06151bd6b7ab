/*
 * Answers every call by reading the issue's IssueInformation from the reader's content, so an
 * issue that is not held gives null or, for the update, does nothing.
 */
package com.calnovo.sdk.domain

import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.domain.model.external.IssueInformation

/**
 * The stored issues as the reader's content holds them.
 */
class SdkContentProviderImpl(private val content: CalnovoProContent) : SdkContentProvider {

    override fun updateLastTimeOpened(issueId: Int) {
        content.getIssueInformation(issueId)?.let {
            it.lastTimeOpened = System.currentTimeMillis()
            content.saveIssueInformation(it)
        }
    }

    /**
     * The stored DownloadStatus ordinal, widened from Int to Long.
     */
    override fun getDownloadStatus(issueId: Int): Long? =
        content.getIssueInformation(issueId)?.downloadStatus?.toLong()

    override fun getIssueInformation(issueId: Int): IssueInformation? = content.getIssueInformation(issueId)
}
