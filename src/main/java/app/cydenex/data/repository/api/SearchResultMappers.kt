package app.cydenex.data.repository.api

import app.cydenex.data.repository.model.response.PublicationSearchResult
import app.cydenex.data.repository.model.response.StorySearchResult
import app.subscription.IssueView
import story.model.StoryView

/**
 * Search answers of the catalog turned into what the result lists show: a publication by its
 * latest issue, a story with the issue it belongs to. Results keep the catalog's order.
 */
object SearchResultMappers {

    fun mapSearchPublications(results: List<PublicationSearchResult>): List<IssueView> =
        results.map {
            IssueView(
                issueId = it.issueId,
                publicationId = it.id,
                issueName = it.issueName,
                coverImage = it.coverUrl,
                publicationName = it.name
            )
        }

    fun mapSearchStories(results: List<StorySearchResult>): List<StoryView> =
        results.map {
            StoryView(
                id = it.id,
                title = it.title.orEmpty(),
                subtitle = it.excerpt.orEmpty(),
                thumbnail = it.imageUrl.orEmpty(),
                relatedIssue = IssueView(it.issueId, it.publicationId, it.issueName, null, it.publicationName)
            )
        }
}
