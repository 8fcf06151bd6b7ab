/*
 * Callbacks a categories presenter uses to show results, toggle loading, and report two error
 * kinds.
 */
package app.categories

import app.resources.domain.model.Category

interface CategoriesView {

    fun showCategories(categories: List<Category>)

    fun showLoadingCategories()

    fun hideLoadingCategories()

    fun onNetworkCategoriesError()

    fun onUnexpectedCategoriesError()
}
