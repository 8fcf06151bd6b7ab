package app.interactor

import app.cydenex.data.repository.model.dto.DirectoryIssueList
import app.remote.CatalogApi
import app.local.NewsstandsDatabaseRepository
import rx.Observable

class CategoryIssueListInteractor(
    newsstandsApiRepository: CatalogApi,
    newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) : BaseInteractor<List<DirectoryIssueList>>(newsstandsApiRepository,
    newsstandsDatabaseRepository) {

  /**
   * The current cydenex is resolved first so its id scopes the request; retry(3) resubscribes up
   * to three times, repeating both lookup and request.
   */
  override fun execute(issueListIdentifier: String, page: Int, campaignCode: String, _queryId: String?): Observable<List<DirectoryIssueList>> =
      newsstandsDatabaseRepository.getCydenexRx().flatMap {
        newsstandsApiRepository.getCategoryIssueList(it.id, issueListIdentifier, page)
      }.map { it }.retry(3)
}
