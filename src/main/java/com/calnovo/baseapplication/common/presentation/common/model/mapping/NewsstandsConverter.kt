package com.calnovo.baseapplication.common.presentation.common.model.mapping

import app.cydenex.data.repository.model.response.ApiResult
import app.cydenex.data.repository.model.response.Article
import app.cydenex.data.repository.model.response.PublicationIssue
import app.subscription.IssueView
import story.model.StoryView

/**
 * Converts newsstand results of the backend into the models the lists show. Order is kept.
 */
class NewsstandsConverter {

    fun transformPublicationIssueList(publicationIssues: List<PublicationIssue>): List<IssueView> =
        publicationIssues.map {
            IssueView(it.id, it.publicationId, it.name, it.coverUrl, it.publicationName)
        }

    /**
     * A compact list mixes entries of several types; only the issue entries are kept. An entry
     * holds its issue either as a PublicationIssue or, when read without a type, as the JSON
     * object's map of fields.
     */
    fun transformCompactIssueList(entries: List<ApiResult<*>>): List<IssueView> =
        entries.filter { it.type == null || it.type == TYPE_ISSUE }.mapNotNull { entry ->
            when (val item = entry.items) {
                is PublicationIssue -> IssueView(item.id, item.publicationId, item.name, item.coverUrl, item.publicationName)
                is Map<*, *> -> issueFromFields(item)
                else -> null
            }
        }

    /**
     * An article becomes a story card; its issue, when the article names one, is the related
     * issue the card opens.
     */
    fun transformFeaturedArticlesList(articles: List<Article>): List<StoryView> =
        articles.map {
            StoryView(
                id = it.id,
                title = it.title.orEmpty(),
                subtitle = it.excerpt.orEmpty(),
                thumbnail = it.imageUrl.orEmpty(),
                relatedIssue = if (it.issueId > 0) IssueView(it.issueId, it.publicationId, it.issueName, null, it.publicationName) else null
            )
        }

    private fun issueFromFields(fields: Map<*, *>): IssueView? {
        val id = (fields["id"] as? Number)?.toInt() ?: return null
        return IssueView(
            id,
            (fields["publication_id"] as? Number)?.toInt() ?: 0,
            fields["name"] as? String,
            fields["cover_url"] as? String,
            fields["publication_name"] as? String
        )
    }

    private companion object {
        const val TYPE_ISSUE = "issue"
    }
}
