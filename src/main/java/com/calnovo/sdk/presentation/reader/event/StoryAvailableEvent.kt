package com.calnovo.sdk.presentation.reader.event

/**
 * Posted on the EventBus when a story of an issue has been saved to the device.
 */
data class StoryAvailableEvent(val publicationId: Int, val issueId: Int, val storyId: Int)
