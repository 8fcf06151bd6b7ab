package app.interactor

import app.remote.CatalogApi
import app.resources.domain.model.Category
import app.repository.database.NewsstandsDatabaseRepository

class CategoriesInteractorImpl(
  private val newsstandsApiRepository: CatalogApi,
  private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) : CategoriesInteractor {

  /**
   * The cydenex id is read from the local database on every call, so categories always follow
   * the current cydenex.
   */
  override suspend fun getCategories(): List<Category> {
    return newsstandsApiRepository.getCategories(newsstandsDatabaseRepository.getCurrentCydenex().id)
  }
}
