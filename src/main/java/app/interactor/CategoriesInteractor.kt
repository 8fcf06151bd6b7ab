package app.interactor

import app.resources.domain.model.Category

/**
 * The catalog categories of the current store.
 */
interface CategoriesInteractor {
    suspend fun getCategories(): List<Category>
}
