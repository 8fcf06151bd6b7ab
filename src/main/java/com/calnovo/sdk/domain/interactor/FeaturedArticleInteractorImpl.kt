/*
 * Loads an issue's details and one featured story in parallel, writes the story's HTML into a
 * local file, and maps both into a FeaturedArticleInformation. getFeaturedArticle awaits both
 * requests and then passes the pair to handleResponse. The content is saved first, and the mapping
 * follows. When either response is null, nothing is written and the mapping throws ContentError.
 * deleteFeaturedArticle empties the featured-article directory through the file-system repository.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType.ContentError
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.repository.FeaturedArticleRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.reader.createFeaturedStoryHtmlFileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class FeaturedArticleInteractorImpl(
    private val userRepository: UserRepository,
    private val issueRepository: IssueRepository,
    private val featuredArticleRepository: FeaturedArticleRepository,
    private val fileSystemRepository: FileSystemRepository
) : FeaturedArticleInteractor {

    /**
     * The save must run before mapping, and let drops its Unit result so that the mapped value is
     * returned.
     */
    private fun handleResponse(
        issue: IssueDetailsDto?,
        story: StoryDetailsDto?
    ): FeaturedArticleInformation =
        saveStoryDataToSdk(issue, story)
            .let { mapToFeaturedArticleInformation(issue, story) }

    private fun mapToFeaturedArticleInformation(
        issue: IssueDetailsDto?,
        story: StoryDetailsDto?
    ): FeaturedArticleInformation {
        // For example, an issue that loads with a null story writes no file and reaches this
        // throw, so the caller gets ContentError instead of partial information.
        if (issue == null || story == null) {
            throw ContentError("There was an error either retrieving the issue or the article")
        }

        return FeaturedArticleInformation(
            publicationId = issue.publicationId,
            issueId = issue.id,
            storyId = story.id,
            issueName = issue.name,
            publicationName = issue.publication.name,
            coverImage = issue.coverImage,
            articleName = story.title,
            articleThumbnail = story.featureImage
        )
    }

    private fun saveStoryDataToSdk(issue: IssueDetailsDto?, story: StoryDetailsDto?) {
        // This guard mirrors the null check in mapping, so a file is written only when a result
        // can also be returned.
        if (issue != null && story != null) {
            // Stores the story content, wrapped with its template CSS list, in the file keyed by
            // cydenex, article and issue.
            fileSystemRepository.getFeaturedArticleFile(
                cydenexId = issue.publicationId,
                articleId = story.id,
                issueId = issue.id)
                .let { file -> createFeaturedStoryHtmlFileData(story.content, story.template.cssList)
                    .also { fileSystemRepository.putContentInFile(it, file) } }
        }
    }

    override fun deleteFeaturedArticle() {
        // Takes no id, so it clears the whole directory for all featured articles at once.
        fileSystemRepository.deleteDirectoryContents(fileSystemRepository.getFeaturedArticleDir())
    }

    override suspend fun getFeaturedArticle(
        issueId: Int,
        storyId: Int
    ): FeaturedArticleInformation {
        // The issue and story requests run concurrently on the IO dispatcher. Both are children
        // of the caller's coroutine, so they are cancelled with it. Each request also
        // reads the cydenex id separately.
        return coroutineScope {
            val issueDeferred = async(Dispatchers.IO) {
                // The issue fetch reads the cydenex id itself and does not share a value with the
                // story request.
                issueRepository.getIssueDetail(userRepository.getCydenexId(), issueId)
            }

            val storyDeferred = async(Dispatchers.IO) {
                featuredArticleRepository.getFeaturedArticle(
                    userRepository.getCydenexId(),
                    issueId,
                    storyId
                )
            }

            // The issue is awaited first, but both requests are already running. If either one
            // throws, coroutineScope cancels the other and rethrows.
            val issue = issueDeferred.await()
            val story = storyDeferred.await()

            // This runs in the caller's context rather than on Dispatchers.IO, so the file write
            // happens on the caller's dispatcher.
            handleResponse(issue, story)
        }
    }
}
