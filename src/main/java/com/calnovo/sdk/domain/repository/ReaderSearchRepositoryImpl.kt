package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.domain.model.StoryWithPlainText
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.common.StoryType
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the plain text of each story of an opened issue, for searching inside the reader.
 */
class ReaderSearchRepositoryImpl(
    private val htmlCleaner: HtmlCleanerInteractor,
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository
) : ReaderSearchRepository {

    private val searchableContent = ConcurrentHashMap<Int, List<StoryWithPlainText>>()

    override suspend fun createSearchableContentFromIssue(issueId: Int, publicationId: Int) {
        searchableContent[issueId] = databaseRepository.getIssueStories(issueId).mapNotNull { story ->
            val file = fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, publicationId, issueId, story.storyId)
            if (file.isFile) {
                StoryWithPlainText(story, htmlCleaner.cleanHtml(file.readText()))
            } else {
                null
            }
        }
    }

    /**
     * The searchable stories of an issue, empty until createSearchableContentFromIssue ran for it.
     */
    fun getSearchableContent(issueId: Int): List<StoryWithPlainText> = searchableContent[issueId].orEmpty()
}
