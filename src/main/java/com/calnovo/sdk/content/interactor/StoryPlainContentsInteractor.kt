package com.calnovo.sdk.content.interactor

import com.calnovo.sdk.presentation.common.StoryType

/**
 * The plain text of a story the reader holds, for reading it aloud.
 */
interface StoryPlainContentsInteractor {
    suspend fun getStoryPlainText(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): String
}
