/*
 * Announces each stage of an issue's download, keyed by issue id: start, progress, a story
 * becoming available, completion, stop, pause and error.
 */
package com.calnovo.sdk.domain.interactor

/**
 * Tells the app's screens how a download goes.
 */
interface DownloadEventsInteractor {
    fun postIssueStarted(issueId: Int)
    fun postProgress(issueId: Int, percent: Int)
    fun postStoryAvailable(publicationId: Int, issueId: Int, storyId: Int)
    fun postIssueCompleted(issueId: Int)
    fun postIssueStopped(issueId: Int)
    fun postIssuePaused(issueId: Int)
    fun postIssueError(issueId: Int)
}
