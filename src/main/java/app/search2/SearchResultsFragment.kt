/*
 * Abstract base for a search results tab, generic over a Parcelable item type; subclasses supply
 * the presenter, adapter, column count, title strings and callback lambdas. onViewCreated resolves
 * the title templates, then onActivityCreated builds a staggered grid and searches with the query
 * kept in the arguments. The presenter answers through showSearchResults or the error methods,
 * which copy items into one list shared with the adapter, switch the empty state, and push a new
 * title to the subclass hook. Because performSearch stores the query in the arguments, retry
 * buttons and the next activity creation repeat the latest search.
 */
package app.search2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.subscription.IssueView
import app.resources.ResourceIds
import app.search.story.ContentAdapter
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.feedback.BaseFragment
import com.calnovo.common.presentation.view.GridSpacingDecoration

abstract class SearchResultsFragment<T: Parcelable> : BaseFragment(), SearchResultsView<T>,
        ContentAdapter.ItemClickListener {

    /**
     * Last title pushed to the hook; saved under "title" and restored in onCreateView.
     */
    var fragmentTitle: String? = null

    protected abstract fun getPresenter(): SearchPresenter

    /**
     * These hooks are returned as lambdas and invoked after data changes, errors and title
     * changes.
     */
    protected abstract fun getNotifyDataChanged(): () -> Unit

    protected abstract fun getNotifyError(): () -> Unit

    protected abstract fun getColumns(): Int

    protected abstract fun getAdapter(dataSet: List<T>): ContentAdapter<*>

    protected abstract fun getTitleResultsResId(): Int

    protected abstract fun getTitleLoadingResId(): Int

    protected abstract fun getTitleUpdated(): (String) -> Unit

    abstract override fun onClick(view: View, item: IssueView?, position: Int)

    protected abstract fun getSearchItemsBaseCallback(): SearchItemsBaseCallback?

    private var resultsCount = 0
    /**
     * The one list the adapter is built on; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val dataSetList = mutableListOf<T>()
    /**
     * Kept after inflation, since the empty-state ViewStub can only inflate once.
     */
    private var emptyView: View? = null
    /**
     * Loading and results title templates, resolved in onViewCreated before the first search.
     */
    private var currentTitleLoading = ""
    private var currentTitleResults = ""
    interface SearchItemsBaseCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_result,
                container, false)

        // Restores the title before the view exists.
        savedInstanceState?.let { fragmentTitle = it.getString("title") }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentTitleLoading = view.context.getString(getTitleLoadingResId())
        currentTitleResults = view.context.getString(getTitleResultsResId())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeList()
        // With no query argument, this searches for an empty string.
        getPresenter().search(arguments?.getString(EXTRA_QUERY_SEARCH) ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", fragmentTitle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initializeList() {
        // Safe here because onActivityCreated follows onCreateView.
        val recyclerView = view!!.findViewById<RecyclerView>(ResourceIds.recycler_view)
        recyclerView.layoutManager = StaggeredGridLayoutManager(getColumns(), StaggeredGridLayoutManager.VERTICAL)
        recyclerView.context?.let {
            recyclerView.addItemDecoration(GridSpacingDecoration(it, R.dimen.search_grid_item_margin))
        }
        recyclerView.adapter = getAdapter(dataSetList)
    }

    /**
     * Clears first; an empty input leaves the list empty and shows the empty state, otherwise
     * items are copied and the empty view hidden; the adapter and hook are notified in both cases.
     */
    protected fun setData(newContentList: List<T>) {
        dataSetList.clear()
        if (newContentList.isEmpty()) {
            showEmptyState()
        } else {
            dataSetList.addAll(newContentList)
            removeEmptyState()
        }
        getAdapter(dataSetList).notifyDataSetChanged()
        getNotifyDataChanged().invoke()
    }

    /**
     * Used before error views: empties the grid and resets the title to the loading text.
     */
    private fun clearList() {
        dataSetList.clear()
        getAdapter(dataSetList).notifyDataSetChanged()
        getTitleUpdated().invoke(currentTitleLoading)
    }

    override fun showLoading(show: Boolean) {
        view?.findViewById<LinearLayout>(ResourceIds.progress_bar)?.let { setVisible(it) }
    }

    override fun hideLoading() {
        view?.findViewById<LinearLayout>(ResourceIds.progress_bar)?.let { setGone(it) }
    }

    override fun showSearchResults(items: List<T>) {
        setData(items)
        // Empty results reuse the loading title; otherwise the count fills the results template,
        // e.g. "%d results" with 3 items gives "3 results".
        fragmentTitle = if (items.isEmpty()) {
            currentTitleLoading
        } else {
            String.format(currentTitleResults, items.size)
        }
        fragmentTitle?.let { getTitleUpdated().invoke(it) }
        getNotifyDataChanged().invoke()
    }

    /**
     * The count comes from the presenter, not from resultsCount.
     */
    fun getResultsCount(): Int = getPresenter().getResultsCount()

    fun setResultsCount(resultsCount: Int) {
        this.resultsCount = resultsCount
    }

    override fun onNetworkError() {
        // The list is cleared even when detached; the error view and hook run only while added,
        // and retry searches the query in the arguments again.
        clearList()
        if (isAdded) {
            showNetworkErrorView(view!!.findViewById(ResourceIds.viewstub_error_view_search_result),
                    View.OnClickListener { getPresenter().search(arguments?.getString(EXTRA_QUERY_SEARCH) ?: "") })
            getNotifyError().invoke()
        }
    }

    override fun onUnexpectedError() {
        clearList()
        if (isAdded) {
            showUnexpectedErrorView(view!!.findViewById(ResourceIds.viewstub_error_view_search_result),
                    View.OnClickListener { getPresenter().search(arguments?.getString(EXTRA_QUERY_SEARCH) ?: "") })
            getNotifyError().invoke()
        }
    }

    /**
     * Hides both the empty state and any error view.
     */
    override fun hideEmptyView() {
        emptyView?.let { setGone(it) }
        hideErrorView()
    }

    private fun showEmptyState() {
        getTitleUpdated().invoke(currentTitleLoading)
        // A ViewStub can be inflated only once; then it leaves the view and is no longer found.
        // Later calls reuse the kept emptyView.
        if (view!!.findViewById<ViewStub>(ResourceIds.viewstub_emtpy_search_search_result)?.parent != null) {
            emptyView = view?.findViewById<ViewStub>(ResourceIds.viewstub_emtpy_search_search_result)?.inflate()
        } else {
            emptyView?.let { setVisible(it) }
        }
    }

    private fun removeEmptyState() {
        emptyView?.let { setGone(it) }
    }

    fun performSearch(searchString: String) {
        // The query is kept in the arguments too, which a re-added tab and retry search again.
        updateArguments(searchString)
        getPresenter().search(searchString)
    }

    /**
     * Replaces the whole arguments bundle, so only the query key remains.
     */
    fun updateArguments(searchQuery: String) {
        val bundle = Bundle()
        bundle.putString(EXTRA_QUERY_SEARCH, searchQuery)
        arguments = bundle
    }

    companion object {
        /**
         * Arguments key under which the current query is stored.
         */
        const val EXTRA_QUERY_SEARCH = "EXTRA_QUERY_SEARCH"
    }
}
