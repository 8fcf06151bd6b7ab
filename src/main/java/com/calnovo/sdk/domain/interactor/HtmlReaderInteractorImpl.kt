package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * Stories come from what the download recorded; the story last read is kept on the issue the
 * reader's content holds, so the library and the next opening start there.
 */
class HtmlReaderInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    userRepository: UserRepository,
    configuration: ReaderConfigurationRepository
) : HtmlReaderInteractor,
    HtmlFeaturedArticleReaderInteractor by HtmlFeaturedArticleReaderInteractorImpl(userRepository, configuration) {

    override fun getIssueStories(issueId: Int): List<TocStory> = databaseRepository.getIssueStories(issueId)

    override fun saveLastStoryRead(issueInformation: IssueInformation, storyId: Int) {
        issueInformation.lastItemRead = storyId
        issueInformation.lastReaderMode = ReadMode.TEXT
        CalnovoPro.sdk().content.getIssueInformation(issueInformation.issueId)?.let {
            it.lastItemRead = storyId
            it.lastReaderMode = ReadMode.TEXT
            CalnovoPro.sdk().content.saveIssueInformation(it)
        }
    }
}
