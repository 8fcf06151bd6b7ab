package com.calnovo.sdk.presentation.reader.util

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem

/**
 * One page per story of the issue, in table-of-contents order; a story is completed once its file
 * is on the device.
 */
class StoryViewItemCreator(private val fileSystemRepository: FileSystemRepository) {

    fun create(issueInformation: IssueInformation, stories: List<TocStory>): ArrayList<BaseStoryViewItem> =
        stories.mapTo(ArrayList()) { story ->
            StoryViewItem(
                publicationId = issueInformation.publicationId,
                issueId = issueInformation.issueId,
                storyId = story.storyId,
                title = story.title,
                isCompleted = fileSystemRepository.getStoryFile(StoryType.ISSUE_PAGE, issueInformation.publicationId,
                    issueInformation.issueId, story.storyId).isFile
            )
        }
}
