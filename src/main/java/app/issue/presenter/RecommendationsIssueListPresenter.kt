/*
 * Pages through the recommendations for one publication, 25 at a time, until four pages (100
 * items) have been requested, and shows each non-empty page through the base issue-list presenter.
 * Regaining a connection loads the next page, and recClickEvent tracks recommendation taps.
 */
package app.issue.presenter

import android.app.Application
import app.coroutines.CoroutineDispatchers
import app.interactor.IssueListInteractor2
import app.interactor.RecommendationsInteractor
import app.issue.toc.IssueListView
import app.navigation.Navigator
import app.cydenex.data.repository.model.response.PublicationIssue
import app.subscription.IssueView
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection
import javax.inject.Inject
import rx.Scheduler

/**
 * Presenter representing the recommendations issue list.
 */
class RecommendationsIssueListPresenter @Inject constructor(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val view: IssueListView,
    baseIssueListInteractor: IssueListInteractor2<List<PublicationIssue>?>,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    navigator: Navigator,
    application: Application,
    private val newsstandsConverter: NewsstandsConverter,
    private val coroutineDispatchers: CoroutineDispatchers,
    connectivityServiceConnection: ConnectivityServiceConnection
) : BaseIssueListPresenter<List<PublicationIssue>>(
    view,
    baseIssueListInteractor,
    observeOnScheduler,
    subscribeOnScheduler,
    navigator,
    application,
    connectivityServiceConnection
) {

    /**
     * A successful non-empty page is shown and advances nextPageNum. A null or empty page leaves
     * it unchanged, so the next call asks for the same page again.
     */
    private fun getRecommendations() {
        showLoadingDependingOn(nextPageNum)

        runTask(suspend {
            // publicationListIdentifier must hold a number; toInt throws otherwise, and the error
            // goes to onError.
            val publicationId = publicationListIdentifier.toInt()

            recommendationsInteractor.getRecommendations(
                publicationId,
                PAGE_SIZE,
                nextPageNum,
                RECOMMENDATIONS_SECTION_KEY
            )?.let(this@RecommendationsIssueListPresenter::mapResponse)
        }, onSuccess = {
            it?.let {
                if (!it.isEmpty()) {
                    showData(it)
                    nextPageNum++
                }
            }
        }, onError = {
            onRetrieveIssuesError(it)
            hideProgress()
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * With PAGE_SIZE 25, a nextPageNum of 3 gives 75 < 100 and loads more, while 4 gives 100 and
     * stops.
     */
    private val areMaximumRecommendationsReached: Boolean
        get() = nextPageNum * PAGE_SIZE >= MAXIMUM_RECOMMENDATIONS

    /**
     * Get recommendations until maximum is reached.
     */
    override fun getNextPageIssueList() {
        if (!areMaximumRecommendationsReached) {
            getRecommendations()
        }
    }

    override fun mapResponse(data: List<PublicationIssue>): List<IssueView> =
        newsstandsConverter.transformPublicationIssueList(data)

    override fun onConnectionAvailable() {
        // This reloads the page at nextPageNum when the connection returns, unless the maximum
        // has been reached.
        getNextPageIssueList()
    }

    override fun onConnectionLost() {
        // Nothing to do here
    }

    /**
     * Report click event for recommendations.
     */
    fun recClickEvent(scenarioId: String?, publicationId: Int, recId: Int?) {
        // Only tracks; no success or error handler is passed.
        runTask(suspend {
            recommendationsInteractor.trackRecClickEvent(scenarioId, publicationId, recId)
        }, dispatchers = coroutineDispatchers)
    }

    companion object {

        private const val PAGE_SIZE = 25

        private const val MAXIMUM_RECOMMENDATIONS = 100

        private const val RECOMMENDATIONS_SECTION_KEY = "A_MAIN_RECO"
    }
}
