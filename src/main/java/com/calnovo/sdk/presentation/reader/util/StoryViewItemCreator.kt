package com.calnovo.sdk.presentation.reader.util

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem

/**
 * One page per story of the issue, in table-of-contents order; a story is completed once its file
 * is on the device. The issue's ad pages on the device that lie between two stories' first pages
 * come between those two stories.
 */
class StoryViewItemCreator(private val fileSystemRepository: FileSystemRepository) {

    fun create(issueInformation: IssueInformation, stories: List<TocStory>): ArrayList<BaseStoryViewItem> =
        stories.flatMapIndexedTo(ArrayList()) { index, story ->
            val nextPage = stories.getOrNull(index + 1)?.firstPage ?: 0
            listOf<BaseStoryViewItem>(StoryViewItem(
                publicationId = issueInformation.publicationId,
                issueId = issueInformation.issueId,
                storyId = story.storyId,
                title = story.title,
                isCompleted = fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, issueInformation.publicationId,
                    issueInformation.issueId, story.storyId).isFile
            )) + ((story.firstPage ?: 0) + 1 until nextPage).filter {
                fileSystemRepository.getAdPageFile(issueInformation.publicationId, issueInformation.issueId, it).isFile
            }.map { StoryAdViewItem(issueInformation.publicationId, issueInformation.issueId, 0, it) }
        }
}
