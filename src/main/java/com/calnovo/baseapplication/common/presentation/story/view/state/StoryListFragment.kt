/*
 * Builds its views in code: a FrameLayout holding a SwipeRefreshLayout around a RecyclerView, plus
 * a ViewStub for the full-screen error view. onCreate injects the StoryListView presenter through
 * a component built with the isLatestNews flag. onViewCreated sets up the adapter and asks for the
 * first page, and scrolling to the end asks again. The presenter answers through render, which
 * appends stories to the adapter and maps loading and error states onto the shimmer, the refresh
 * spinner, snackbars or the error stub. reload clears the list and the page number before fetching
 * again.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.component.StoryListComponent
import app.di.module.StoryListModule
import app.presenter.CancellableTasks
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.hideLoading
import app.ui.extensions.initShimmer
import app.ui.extensions.showLoading
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.feedback.SnackbarErrorFragment
import com.calnovo.baseapplication.common.presentation.story.view.StoryContentView
import com.calnovo.baseapplication.common.presentation.story.view.StoryListView
import com.calnovo.baseapplication.common.presentation.story.view.adapter.FeaturedStoryAdapter
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import story.model.StoryView
import javax.inject.Inject

/**
 * The explore list: featured articles, a page at a time as the list is scrolled to its end, or
 * the latest news (one page) when built with isForYouArticlesList. Pulling down reloads from the
 * first page; tapping an article opens it in the reader.
 */
class StoryListFragment : SnackbarErrorFragment(), StoryContentView,
    FeaturedStoryAdapter.OnClickIssueItemListener {

    @Inject
    lateinit var storyListPresenter: StoryListView

    /**
     * Null until onCreate has injected storyListPresenter, so reading it before injection gives
     * null instead of throwing.
     */
    override val presenter: CancellableTasks?
        get() = if (this::storyListPresenter.isInitialized) storyListPresenter else null

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var errorStub: ViewStub
    private var adapter: FeaturedStoryAdapter? = null

    /**
     * Read from the arguments each time; missing arguments mean false, the paged featured list.
     */
    private val isLatestNews: Boolean
        get() = arguments?.getBoolean(ARG_IS_FOR_YOU_ARTICLES_LIST) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onViewCreated uses storyListPresenter.
        StoryListComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .storyListModule(StoryListModule(this, isLatestNews))
            .build()
            .inject(this)
    }

    /**
     * A list under pull-to-refresh, and a stub for the full-screen error view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        swipeRefreshLayout = SwipeRefreshLayout(context)
        recyclerView = RecyclerView(context).apply { id = R.id.recycler_view }
        swipeRefreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(swipeRefreshLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Inflated only when an error view is shown, by passing it to the error view helpers in
        // render.
        errorStub = ViewStub(context, R.layout.view_empty_state)
        root.addView(errorStub, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // Starts empty; data arrives through render.
        adapter = FeaturedStoryAdapter(context, emptyList(), this)
        recyclerView.adapter = adapter
        recyclerView.initShimmer()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val itemCount = layoutManager.itemCount
                // Asks for more only while scrolling down with the last item on screen; with 20
                // items, that is once position 19 is visible.
                if (dy > 0 && itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                    storyListPresenter.getExploreContent()
                }
            }
        })
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener { reload() }
        // First page request.
        storyListPresenter.getExploreContent()
    }

    override fun onResume() {
        super.onResume()
        storyListPresenter.trackScreen()
    }

    private fun reload() {
        hideErrorView()
        adapter?.setDataSet(emptyList())
        // Reset before the request so the fetch starts again from the first page.
        storyListPresenter.nextPageNum = 1
        storyListPresenter.getExploreContent()
    }

    /**
     * True once any story is in the adapter.
     */
    override fun isContentLoaded(): Boolean = (adapter?.dataSet?.size ?: 0) > 0

    /**
     * Runs for each state the presenter emits, and a null state changes nothing. StoryError
     * concerns opening one article: its snackbar's retry calls clickOnStoryItem again with the
     * same story.
     */
    override fun render(state: StoryState?) {
        when (state) {
            is StoryState.Loading -> if (state.isStory) {
                SnackbarUtils.showLoading(activity, true)
            } else if (!swipeRefreshLayout.isRefreshing && !isContentLoaded()) {
                recyclerView.showLoading()
            }
            is StoryState.Progress -> if (state.isStory) {
                SnackbarUtils.hideLoading(activity)
            } else {
                // Ends both the refresh spinner and the shimmer for list loads.
                swipeRefreshLayout.isRefreshing = false
                recyclerView.hideLoading()
            }
            is StoryState.NoStories -> showUnexpectedErrorView(errorStub, View.OnClickListener { reload() })
            is StoryState.Stories -> {
                hideErrorView()
                // Appends rather than replaces, so 10 shown plus 10 new gives 20; reload clears
                // the list first.
                adapter?.let { it.setDataSet(it.dataSet + state.stories) }
            }
            is StoryState.Error -> if (state.isContentLoaded) {
                // With stories already shown, retry asks for the next page again without clearing
                // the list.
                showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry),
                    View.OnClickListener { storyListPresenter.getExploreContent() })
            } else if (state.viewState == StoryViewState.Empty) {
                // With no content loaded, an Empty view state shows the network error view and any
                // other state shows the unexpected error view; both retry through reload.
                showNetworkErrorView(errorStub, View.OnClickListener { reload() })
            } else {
                showUnexpectedErrorView(errorStub, View.OnClickListener { reload() })
            }
            is StoryState.StoryError -> showSnackbar(
                getString(if (state.viewState == StoryViewState.Empty) R.string.network_error else R.string.unexpected_error),
                getString(R.string.retry),
                View.OnClickListener { storyListPresenter.clickOnStoryItem(state.storyView) }
            )
            null -> Unit
        }
    }

    /**
     * Opens the article through the presenter and tracks the tap with its list position and the
     * explore screen names.
     */
    override fun onClickIssueItem(story: StoryView, position: Int) {
        storyListPresenter.clickOnStoryItem(story)
        storyListPresenter.trackClickOnArticle(
            story,
            position,
            getString(R.string.an_explore),
            getString(R.string.an_explore_screen)
        )
    }

    companion object {
        private const val ARG_IS_FOR_YOU_ARTICLES_LIST = "is_for_you_articles_list"

        /**
         * The flag is kept in the arguments, so isLatestNews can read it back after the fragment
         * is recreated.
         */
        @JvmStatic
        fun newInstance(isForYouArticlesList: Boolean): StoryListFragment = StoryListFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_FOR_YOU_ARTICLES_LIST, isForYouArticlesList) }
        }
    }
}
