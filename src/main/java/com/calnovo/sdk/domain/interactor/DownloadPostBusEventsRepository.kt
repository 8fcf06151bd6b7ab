/*
 * Turns each download notification into its own event object and posts it on the default EventBus,
 * so any subscriber registered there receives it. The class holds no state beyond the bus.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssuePausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts the download events on the default EventBus.
 */
class DownloadPostBusEventsRepository : DownloadEventsInteractor {

    /**
     * Resolved once, when the instance is built; EventBus.getDefault returns the same process-wide
     * bus on every call.
     */
    private val eventBus = EventBus.getDefault()

    override fun postIssueStarted(issueId: Int) = eventBus.post(DownloadIssueStartedEvent(issueId))

    /**
     * The percent is passed on as given; no range is checked here.
     */
    override fun postProgress(issueId: Int, percent: Int) = eventBus.post(DownloadProgressEvent(issueId, percent))

    /**
     * The only event that also carries the publication id, alongside the issue and the story.
     */
    override fun postStoryAvailable(publicationId: Int, issueId: Int, storyId: Int) =
        eventBus.post(StoryAvailableEvent(publicationId, issueId, storyId))

    override fun postIssueCompleted(issueId: Int) = eventBus.post(DownloadIssueCompletedEvent(issueId))

    override fun postIssueStopped(issueId: Int) = eventBus.post(DownloadIssueStoppedEvent(issueId))

    override fun postIssuePaused(issueId: Int) = eventBus.post(DownloadIssuePausedEvent(issueId))

    override fun postIssueError(issueId: Int) = eventBus.post(DownloadIssueErrorEvent(issueId))
}
