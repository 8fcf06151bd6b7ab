/*
 * Shared argument key for the search query, and a factory that builds the results screen with that
 * query in its arguments.
 */
package app.search2

import android.os.Bundle

/**
 * The same key names the query in the fragment arguments and in saved state.
 */
const val ARG_SEARCH_QUERY = "search_query"

private val TAG = SearchResultsFragment2::class.java.simpleName

private const val KEY_PUBLICATIONS = "publications"

private const val KEY_STORIES = "stories"

private const val PUBLICATIONS_POSITION = 0

private const val STORIES_POSITION = 1

private const val KEY_VISIBLE_TAB_POSITION = "tab_position"

fun newInstanceOfSearchResultsFragment(searchQuery: String): SearchResultsFragment2 {
    return SearchResultsFragment2().apply {
        val bundle = Bundle()
        bundle.putString(ARG_SEARCH_QUERY, searchQuery)
        arguments = bundle
    }
}
