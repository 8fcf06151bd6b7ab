/*
 * Backs the search results screen. Both searches read the current cydenex from the database, query
 * the catalog API with its id and the text, and map the raw results into view models. The search
 * options come from configuration strings.
 */
package app.interactor

import app.configuration.repository.ConfigurationRepository
import app.cydenex.data.repository.api.SearchResultMappers
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.subscription.IssueView
import story.model.StoryView

/**
 * Interactor for search results screen
 */
class SearchResultsInteractor(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val configurationRepository: ConfigurationRepository
) : SearchResultsContract {

    /**
     * Searches are scoped to the current cydenex's id, read from the database on each call.
     */
    override suspend fun searchPublications(query: String): List<IssueView> {
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        val result = newsstandsApiRepository.searchPublications(cydenex.id, query)
        return SearchResultMappers.mapSearchPublications(result)
    }

    override suspend fun searchStories(query: String): List<StoryView> {
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        val result = newsstandsApiRepository.searchStories(cydenex.id, query)
        return SearchResultMappers.mapSearchStories(result)
    }

    override suspend fun getSearchOptions(): List<SearchOption> =
        configurationRepository.searchOptions.map {
            // Only the exact string "articles" maps to Articles. Every other value, including
            // unknown ones, becomes Publications, and duplicates in the configured list are kept.
            when (it) {
                "articles" -> SearchOption.Articles
                else -> SearchOption.Publications
            }
        }
}
