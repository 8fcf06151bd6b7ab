package app.interactor

import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import rx.Observable

/**
 * One page of an issue list. Each kind of list (compact list, category, publication,
 * recommendations) reads its page from the catalog for the current store; T is what the catalog
 * answers, which the list's presenter turns into issues.
 */
abstract class IssueListInteractor2<T>(
    protected val newsstandsApiRepository: CatalogApi,
    protected val newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) {
    /**
     * Pages start at 1. campaignCode is empty outside campaigns; sortBy null keeps the catalog's
     * own order.
     */
    abstract fun execute(
        issueListIdentifier: String,
        page: Int,
        campaignCode: String,
        sortBy: String?
    ): Observable<T>
}
