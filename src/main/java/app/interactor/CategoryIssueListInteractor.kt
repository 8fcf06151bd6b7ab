package app.interactor

import app.cydenex.data.repository.model.response.DirectoryIssueList
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import rx.Observable

class CategoryIssueListInteractor(
    newsstandsApiRepository: CatalogApi,
    newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) : IssueListInteractor2<List<DirectoryIssueList>>(newsstandsApiRepository,
    newsstandsDatabaseRepository) {

  /**
   * The current cydenex is resolved first so its id scopes the request; retry(3) resubscribes up
   * to three times, repeating both lookup and request.
   */
  override fun execute(issueListIdentifier: String, page: Int, campaignCode: String, _queryId: String?): Observable<List<DirectoryIssueList>> =
      newsstandsDatabaseRepository.cydenexRx.flatMap {
        newsstandsApiRepository.getCategoryIssueList(it.id, issueListIdentifier, page)
      }.map { it }.retry(3)
}
