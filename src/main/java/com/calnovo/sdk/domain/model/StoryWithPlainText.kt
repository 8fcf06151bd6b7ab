package com.calnovo.sdk.domain.model

import com.calnovo.sdk.domain.model.external.TocStory

/**
 * StoryWithPlainText data class
 *
 * This data class is used to convey information from story plus toc content.
 */
data class StoryWithPlainText(

    /**
     * Toc story.
     */
    val tocStory: TocStory,

    /**
     * Content is the plain text conveyed by this data class.
     */
    val plainText: String
)
