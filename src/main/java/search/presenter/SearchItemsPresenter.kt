/*
 * Runs a search through an injected suspend function and sends the results, or an error, to a
 * generic results view. It also keeps the last query and the result count. Click tracking sends
 * the stored query as its keyword, so that keyword is null until search has run. The count is set
 * on success and reset to zero on failure.
 */
package search.presenter

import app.core.tracking.AnalyticsTracker as AnalyticsRepository
import android.util.SparseArray
import android.view.View
import app.search2.ArticleSearchResultsView as PublicationsResultsView
import app.search2.SearchPresenter as SearchItemsContract
import app.search2.SearchResultsView as SearchItemsView
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.domain.exception.CalnovoErrorType
import app.navigation.Navigator
import app.errors.handleRetrofitException
import app.presenter.BasePresenter
import app.coroutines.CoroutineDispatchers
import app.subscription.IssueView as IssueViewItem
import kotlin.reflect.KFunction

class SearchItemsPresenter<T>(
    private val view: SearchItemsView<T>,
    private val searchItemsMethod: KFunction<List<T>>,
    private val navigator: Navigator,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SearchItemsContract {

    /**
     * Set at the start of each search, before results arrive, so clicks always report the latest
     * query.
     */
    private var currentSearchString: String? = null

    private var resultsCount: Int = 0

    override fun getResultsCount(): Int = resultsCount

    override fun onClickItem(
        viewClicked: View,
        item: IssueViewItem,
        sourceScreen: String,
        position: Int,
        trackingListType: String
    ) {
        // Analytics parameters are keyed by string resource ids, and the position is sent as text,
        // so card 3 becomes "3".
        val array = SparseArray<String>()
        array.put(R.string.an_param_keyword, currentSearchString)
        array.put(R.string.an_param_card_pos, position.toString())
        array.put(R.string.an_param_result_type, trackingListType)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_search_results, array)
        navigator.navigateToIssueDetail(viewClicked, item, sourceScreen)
    }

    override fun search(searchQuery: String) {
        currentSearchString = searchQuery
        view.showLoading()
        view.hideEmptyView()
        // The KFunction is cast to a one-argument suspend function of the query, so it must take
        // exactly a String and return List<T>.
        runTask(
            block = {
                @Suppress("UNCHECKED_CAST")
                (searchItemsMethod as suspend (String) -> List<T>).invoke(searchQuery)
            },
            onSuccess = {
                resultsCount = it.size
                view.hideLoading()
                view.showSearchResults(it)
                // With no matches, a publications view falls back to showing articles
                if (it.isEmpty() && view is PublicationsResultsView) {
                    view.showArticles()
                }
            },
            onError = {
                view.hideLoading()
                if (it is RetrofitException) {
                    // Retrofit failures are sent to the view callbacks passed here. The first
                    // lambda ignores both of its arguments and reports an unexpected error.
                    handleRetrofitException(
                        it,
                        { _, _ -> view.onUnexpectedError() },
                        view::onUnexpectedError,
                        view::onNetworkError
                    )
                } else if (it is CalnovoErrorType.NetworkError) {
                    view.onNetworkError()
                } else {
                    view.onUnexpectedError()
                }
                resultsCount = 0
            },
            dispatchers = coroutineDispatchers
        )
    }
}
