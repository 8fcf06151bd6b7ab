package com.calnovo.sdk.content.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.common.StoryType
import java.io.File
import java.net.URI

/**
 * Reads the story's saved file and cleans its HTML; the text is kept by the manager for the next
 * time. A story with no saved file is a ContentError.
 */
class StoryPlainContentsInteractorImpl(
    private val htmlCleanerInteractor: HtmlCleanerInteractor,
    private val readerSearchRepository: ReaderSearchRepository,
    private val storyViewInteractor: StoryViewInteractor,
    private val storyPlainContentsManager: StoryPlainContentsManager
) : StoryPlainContentsInteractor {

    override suspend fun getStoryPlainText(storyType: StoryType, publicationId: Int, issueId: Int, storyId: Int): String {
        val key = "$storyType/$publicationId/$issueId/$storyId"
        storyPlainContentsManager.get(key)?.let { return it }
        val file = File(URI(storyViewInteractor.getStoryUrl(storyType, publicationId, issueId, storyId)))
        if (!file.isFile) {
            throw CalnovoErrorType.ContentError("Story $storyId is not on the device")
        }
        return htmlCleanerInteractor.cleanHtml(file.readText()).also { storyPlainContentsManager.put(key, it) }
    }
}
