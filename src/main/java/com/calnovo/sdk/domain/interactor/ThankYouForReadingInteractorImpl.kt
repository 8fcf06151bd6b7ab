package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.DatabaseRepository

/**
 * Counts the stories the download recorded for the issue.
 */
class ThankYouForReadingInteractorImpl(private val databaseRepository: DatabaseRepository) : ThankYouForReadingInteractor {

    override fun getIssueStoriesCount(issueId: Int): Int = databaseRepository.getIssueStories(issueId).size
}
