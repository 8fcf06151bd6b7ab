package app.search2

/**
 * Presenter of the search results screen.
 */
interface SearchResultsPresenter {
    /**
     * configureScreen runs only while no result tab exists yet; onResultsShown runs on each data
     * change.
     */
    fun configureScreen()
    fun onResultsShown()
}
