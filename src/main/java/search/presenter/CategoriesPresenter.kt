/*
 * Loads categories through the interactor, drives the view's loading, content and error states,
 * and passes category taps to the navigator. loadCategories shows the loader before it starts the
 * task, and each outcome hides the loader again.
 */
package search.presenter

import app.categories.CategoriesView
import app.navigation.Navigator
import app.errors.isNetworkError
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers
import app.interactor.CategoriesInteractor

class CategoriesPresenter(
    private val view: CategoriesView,
    private val categoriesInteractor: CategoriesInteractor,
    private val navigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun clickOnCategoryItem(view: Any, position: Int, categoryTitle: String) {
        navigator.navigateToCategoryIssueList(view, position, categoryTitle)
    }

    fun loadCategories() {
        view.showLoadingCategories()
        // Both callbacks hide the loader, so it never stays on screen after a result or an error.
        // Errors are split by isNetworkError into the two view error calls.
        runTask(
            block = { categoriesInteractor.getCategories() },
            onSuccess = {
                view.showCategories(it)
                view.hideLoadingCategories()
            },
            onError = {
                if (it.isNetworkError()) {
                    view.onNetworkCategoriesError()
                } else {
                    view.onUnexpectedCategoriesError()
                }
                view.hideLoadingCategories()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
