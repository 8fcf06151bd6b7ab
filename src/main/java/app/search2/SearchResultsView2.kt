/*
 * Display contract for the search results screen: result counts, which tabs to show, and the found
 * or not-found state.
 */
package app.search2

interface SearchResultsView2 {

    val storiesResults: Int
    val publicationResults: Int

    fun showAllScreens()

    fun showOnlyPublications()

    fun showOnlyArticles()

    fun showNoResultsFound()

    fun showResultsFound()
}
