/*
 * Shows the stories tab of a search. The base fragment drives the query through the injected
 * SearchPresenter, and this subclass supplies the adapter, column count, title resources and
 * callbacks. Title, data-change and error events are relayed to the host's StoriesCallback, and
 * taps go back to the presenter with analytics source labels. Injection happens in onCreate, so
 * the presenter must not be used before that.
 */
package app.search2

import android.os.Bundle
import android.view.View
import app.di.component.SearchStoriesComponent
import app.di.module.SearchStoriesModule
import app.search.story.ContentAdapter
import app.search.story.StoryAdapter
import app.subscription.IssueView
import com.audiencemedia.app2257.R
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import story.model.StoryView
import javax.inject.Inject

/**
 * The stories tab of the search results. Tapping a story opens the profile of the issue it
 * belongs to.
 */
class StoriesFragment : SearchResultsFragment<StoryView>(), SearchResultsView<StoryView> {

    /**
     * Set by the host; while it is null, every relayed event is dropped.
     */
    var storiesCallback: StoriesCallback? = null

    @Inject
    lateinit var searchPresenter: SearchPresenter

    interface StoriesCallback : SearchResultsFragment.SearchItemsBaseCallback {
        fun onStoriesTitleUpdated(storiesTitle: String)
        fun notifyDataChanged()
        fun showError()
    }

    private var adapter: ContentAdapter<*>? = null

    private fun initializeInjector() {
        SearchStoriesComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .searchStoriesModule(SearchStoriesModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    /**
     * The stories tab keeps its plain title; the results count is shown on the publications tab.
     */
    override fun getTitleResultsResId(): Int = R.string.search_results_stories_loading

    override fun getTitleLoadingResId(): Int = R.string.search_results_stories_loading

    override fun getPresenter(): SearchPresenter = searchPresenter

    /**
     * These lambdas read storiesCallback when they are invoked, not when they are built, so a
     * callback assigned later still receives events.
     */
    override fun getTitleUpdated(): (String) -> Unit = { storiesTitle ->
        storiesCallback?.onStoriesTitleUpdated(storiesTitle)
    }

    override fun getNotifyError(): () -> Unit = { storiesCallback?.showError() }

    override fun getNotifyDataChanged(): () -> Unit = { storiesCallback?.notifyDataChanged() }

    /**
     * Stories are listed one per row.
     */
    override fun getColumns(): Int = 1

    override fun getSearchItemsBaseCallback(): SearchItemsBaseCallback? = storiesCallback

    override fun onDestroy() {
        // Drops the cached adapter. While an adapter is cached, later getAdapter calls ignore the
        // list they are given and return the first adapter.
        adapter = null
        super.onDestroy()
    }

    /**
     * Built once for the list instance the base class refills.
     */
    override fun getAdapter(dataSet: List<StoryView>): ContentAdapter<*> =
        adapter ?: StoryAdapter(requireContext(), dataSet, this).also { adapter = it }

    /**
     * A story without a related issue opens nothing.
     */
    override fun onClick(view: View, item: IssueView?, position: Int) {
        item ?: return
        // Both labels come from string resources and travel with the tap to the presenter for
        // tracking.
        val sourceScreen: String = getString(R.string.an_value_open_issue_profile_source_screen_publication_search)
        val sourceType: String = getString(R.string.an_value_issue_profile_list_type_articles)
        searchPresenter.onClickItem(view, item, sourceScreen, position, sourceType)
    }
}

fun newInstanceOfSearchStoriesFragment(querySearch: String, title: String): StoriesFragment {
    val fragment = StoriesFragment()
    // Runs on a fresh, unattached fragment. fragmentTitle is what the results pager shows as the
    // tab title.
    fragment.updateArguments(querySearch)
    fragment.fragmentTitle = title
    return fragment
}
