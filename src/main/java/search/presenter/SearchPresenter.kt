/*
 * Asks the interactor whether the search screen should show categories, passing the animate flag
 * on, or show the empty view instead.
 */
package search.presenter

import app.search.fragment.SearchFragmentView as SearchView
import app.presenter.BasePresenter
import app.interactor.SearchInteractor

class SearchPresenter(
    private val view: SearchView,
    private val searchInteractor: SearchInteractor
) : BasePresenter() {

    fun shouldShowCategories(animate: Boolean) {
        if (searchInteractor.shouldShowCategories()) {
            view.showCategories(animate)
        } else {
            view.showEmptyView()
        }
    }
}
