package app.interactor

import app.cydenex.data.repository.model.response.PublicationIssue
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import rx.Observable

/**
 * The issues of one publication (issueListIdentifier is the publication id), a page at a time,
 * newest cover first. classification narrows the list (0 = all issues) and is sent with every
 * page request.
 */
class PublicationIssueListInteractor(
    newsstandsApiRepository: CatalogApi,
    newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) : IssueListInteractor2<@JvmSuppressWildcards List<PublicationIssue>>(newsstandsApiRepository, newsstandsDatabaseRepository) {

    var classification: Int = 0

    override fun execute(
        issueListIdentifier: String,
        page: Int,
        campaignCode: String,
        sortBy: String?
    ): Observable<List<PublicationIssue>> =
        newsstandsDatabaseRepository.cydenexRx.flatMap { cydenex ->
            newsstandsApiRepository.getPublicationIssues(cydenex.id, issueListIdentifier, page, classification)
        }.retry(3)
}
