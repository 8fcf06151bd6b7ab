package app.interactor

import app.subscription.IssueView
import story.model.StoryView

/**
 * Searches the catalog of the current store, and says which kinds of results the store offers.
 */
interface SearchResultsContract {
    suspend fun searchPublications(query: String): List<IssueView>
    suspend fun searchStories(query: String): List<StoryView>
    suspend fun getSearchOptions(): List<SearchOption>
}

/**
 * A kind of search result.
 */
enum class SearchOption {
    Publications,
    Articles
}
