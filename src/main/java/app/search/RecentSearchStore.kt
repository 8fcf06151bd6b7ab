/*
 * Exposes the recent-search mode and authority, and clears the search history.
 */
package app.search

interface RecentSearchStore {

    fun getRecentSearchMode(): Int
    fun getRecentSearchAuthority(): String
    fun clearRecentSearchHistory()
}
