/*
 * Chooses which result screens the search view shows from the interactor's options, and reports
 * found or not found from the view's counts.
 */
package search.presenter

import app.search2.SearchResultsPresenter as SearchResultsContract
import app.search2.SearchResultsView2
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers
import app.interactor.SearchOption
import app.interactor.SearchResultsContract as SearchResultsInteractor

class SearchResultsPresenter(
    private val searchView: SearchResultsView2,
    private val searchResultsInteractor: SearchResultsInteractor,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter(), SearchResultsContract {

    override fun configureScreen() {
        runTask(
            block = { searchResultsInteractor.getSearchOptions() },
            onSuccess = {
                if (it.size == 1) {
                    if (it[0] == SearchOption.Publications) {
                        searchView.showOnlyPublications()
                    } else {
                        searchView.showOnlyArticles()
                    }
                } else {
                    searchView.showAllScreens()
                }
            },
            dispatchers = dispatchers
        )
    }

    override fun onResultsShown() {
        // No results is reported only when both counts are zero, so 0 publications and 4 stories
        // still counts as found.
        if (searchView.publicationResults == 0 && searchView.storiesResults == 0) {
            searchView.showNoResultsFound()
        } else {
            searchView.showResultsFound()
        }
    }

    val minimumSearchLength: Int
        get() = 2
}
