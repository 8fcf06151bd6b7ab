package app.interactor

import app.repository.database.NewsstandsDatabaseRepository
import core.app.base.common.domain.model.Newsstand as Cydenex
import app.cydenex.data.repository.model.response.ApiResult
import app.remote.CatalogApi
import rx.Observable

class IssueListInteractor(
    newsstandsApiRepository: CatalogApi,
    newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) :
    IssueListInteractor2<ApiResult<List<ApiResult<Any>>>>(
        newsstandsApiRepository,
        newsstandsDatabaseRepository
    ) {

    private fun getCompactList(
        cydenex: Cydenex,
        issueListIdentifier: String,
        page: Int,
        campaignCode: String,
        sortBy: String?
    ): Observable<ApiResult<List<ApiResult<Any>>>> {
        // When no sort order is given, the overload without sortBy is called, so no sort argument
        // is sent.
        if (sortBy != null)
            return newsstandsApiRepository.getCompactList(
                cydenex.id,
                issueListIdentifier,
                page,
                campaignCode,
                sortBy
            )
        else
            return newsstandsApiRepository.getCompactList(
                cydenex.id,
                issueListIdentifier,
                page,
                campaignCode
            )
    }

    /**
     * Loads the compact issue list at [page] for the current cydenex, retrying on failure.
     */
    override fun execute(
        issueListIdentifier: String,
        page: Int,
        campaignCode: String,
        sortBy: String?
    ): Observable<ApiResult<List<ApiResult<Any>>>> {
        // The list is requested by cydenex id, so the current cydenex is resolved first.
        // retry(3) resubscribes the whole chain, cydenex lookup included, up to three more times
        // before the error reaches the subscriber.
        return newsstandsDatabaseRepository.cydenexRx
            .flatMap { cydenex ->
                getCompactList(cydenex, issueListIdentifier, page, campaignCode, sortBy)
            }.retry(3)
    }

}
