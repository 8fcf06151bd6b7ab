package com.calnovo.sdk.domain.interactor

/**
 * What the thank-you page tells about the issue just read.
 */
interface ThankYouForReadingInteractor {
    fun getIssueStoriesCount(issueId: Int): Int
}
