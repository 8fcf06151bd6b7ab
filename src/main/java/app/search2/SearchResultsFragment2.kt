/*
 * Hosts search results as up to two tabs, publications then stories, in a ViewPager. performSearch
 * reruns the query in existing child fragments or asks the presenter to configureScreen. The
 * showOnlyPublications, showOnlyArticles and showAllScreens view methods create the children and
 * the pager. State is the trimmed searchString plus the two child references, which are saved and
 * restored through the child fragment manager. Children report back through callback interfaces
 * that set tab titles, tab-strip visibility and swiping, and a restored connection reruns the last
 * query.
 */
package app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import app.core.tracking.AnalyticsTracker
import app.di.component.SearchResultsComponent
import app.di.module.SearchResultsModule
import app.navigation.putFragmentSafe
import app.resources.ResourceIds
import app.search.story.SearchResultsPagerAdapter
import app.ui.extensions.isInvisible
import app.ui.extensions.isVisible
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.feedback.BaseFragment
import net.ixrino.ConnectivityListener as ConnectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LockableViewPager
import javax.inject.Inject
import kotlin.TypeCastException

class SearchResultsFragment2 : BaseFragment(), SearchResultsView2,
        PublicationsSearchFragment.PublicationsCallback, StoriesFragment.StoriesCallback, ConnectionListener {

    /**
     * Counts come from the children, so a tab that was never created reports 0.
     */
    override val storiesResults: Int
        get() = storiesFragment?.getResultsCount() ?: 0
    override val publicationResults: Int
        get() = publicationsFragment?.getResultsCount() ?: 0

    private var publicationsFragment: PublicationsSearchFragment? = null
    private var storiesFragment: StoriesFragment? = null

    /**
     * Injected in onCreateView, so the presenter cannot be used before the view is being created.
     */
    @Inject lateinit var searchResultsPresenter: SearchResultsPresenter

    private var searchString = ""

    private fun initializeInjector() {
        SearchResultsComponent.builder()
                .searchResultsModule((SearchResultsModule(this)))
                .applicationComponent(applicationComponent)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initializeInjector()
        return inflater.inflate(R.layout.fragment_search, container, false)
    }
    /**
     * True once at least one result tab exists. performSearch uses this to choose between
     * rerunning in existing tabs and asking the presenter.
     */
    private fun screenIsInitialized(): Boolean {
        return publicationsFragment != null || storiesFragment != null
    }

    /**
     * Creates fresh children only for the requested tabs, each with the current searchString and a
     * loading title. A tab not requested keeps any earlier reference but is left out of the pager.
     */
    private fun showResultsViewPager(showPublications: Boolean, showStories: Boolean) {

        if (showPublications) {
            publicationsFragment = newInstanceOfSearchPublicationsFragment(searchString,
                    getString(R.string.search_results_publications_loading))
        }

        if (showStories) {
            storiesFragment = newInstanceOfSearchStoriesFragment(searchString,
                    getString(R.string.search_results_stories_loading))
        }

        showViewPager(showPublications, showStories)
    }

    private fun showViewPager(showPublications: Boolean, showStories: Boolean) {

        // The callbacks are plain fields that are not saved, so they are reattached on every pager
        // setup, including after a restore.
        publicationsFragment?.publicationsCallback = (this)
        storiesFragment?.storiesCallback = (this)

        // Publications, when present, is always index 0. The title callbacks write to tabs 0 and
        // 1, so with stories alone getTabAt(1) is null and a stories title update changes nothing.
        val fragmentList = when {
            showPublications && !showStories -> arrayListOf(publicationsFragment)
            !showPublications && showStories -> arrayListOf(storiesFragment)
            showPublications && showStories -> arrayListOf(publicationsFragment, storiesFragment)
            else -> arrayListOf()
        }

        // A single result list needs no tab strip, so the strip shows only when both tabs exist.
        requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.visibility = when {
            fragmentList.size > 1 -> View.VISIBLE
            else -> View.GONE
        }

        val finalFragmentList = fragmentList.map {
            it ?: throw TypeCastException("null cannot be cast to non-null type com.calnovo.baseapplication.common.presentation.search.view.fragment.results.SearchItemsBaseFragment<*>")
        }

        // A new adapter is built on childFragmentManager each time, so the tabs are nested in this
        // fragment.
        requireView().findViewById<ViewPager>(ResourceIds.view_pager)?.adapter = SearchResultsPagerAdapter(childFragmentManager, finalFragmentList)

        requireView().findViewById<TabLayout>(ResourceIds.tab_layout)
                ?.setupWithViewPager(requireView().findViewById<ViewPager>(ResourceIds.view_pager))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        /*
         * If savedInstanceState != null, restore state before searching again.
         * Else, performSearch with the query from the arguments.
         */
        when (savedInstanceState) {
            // On a fresh start the query must be in the arguments, or this throws. On a restore
            // the children are reattached first, so performSearch finds the screen initialized and
            // does not call configureScreen again.
            null -> performSearch(arguments?.getString(ARG_SEARCH_QUERY)
                    ?: throw TypeCastException("null cannot be cast to non-null type kotlin.String"))
            else -> {
                // Grab the search query from the saved instance state
                searchString = savedInstanceState.getString(ARG_SEARCH_QUERY)!!

                // Grab the fragments from the saved instance state.
                publicationsFragment = childFragmentManager.getFragment(savedInstanceState, "publications") as PublicationsSearchFragment?
                storiesFragment = childFragmentManager.getFragment(savedInstanceState, "stories") as StoriesFragment?

                performSearch(searchString)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        view?.findViewById<ViewPager>(ResourceIds.view_pager)?.let { outState.putInt("tab_position", it.currentItem) }
        outState.putString(ARG_SEARCH_QUERY, searchString)

        // The keys "publications" and "stories" must match the getFragment keys in
        // onActivityCreated.
        childFragmentManager.putFragmentSafe(outState, "publications", publicationsFragment)

        childFragmentManager.putFragmentSafe(outState, "stories", storiesFragment)
    }

    override fun onConnectionLost() {
        // Nothing to do for now
    }

    override fun onConnectionAvailable() {
        // Reruns the last trimmed query once the connection returns.
        performSearch(searchString)
    }

    /**
     * A data change in either child is reported to the presenter as results shown.
     */
    override fun notifyDataChanged() {
        searchResultsPresenter.onResultsShown()
    }

    override fun onPublicationsTitleUpdated(publicationsTitle: String) {
        requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.getTabAt(0)?.text = publicationsTitle
    }

    override fun onStoriesTitleUpdated(storiesTitle: String) {
        requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.getTabAt(1)?.text = storiesTitle
    }

    /**
     * A child error is shown the same way as no results: the tab strip is hidden and swiping is
     * locked.
     */
    override fun showError() {
        showNoResultsFound()
    }

    /**
     * Only updates the arguments. It runs no search, and the value is read only on a start without
     * saved state.
     */
    fun updateSearchQuery(searchQuery: String) {
        arguments?.putString(ARG_SEARCH_QUERY, searchQuery)
    }

    fun performSearch(query: String?) {
        // The container is made visible even when the query is rejected below.
        requireView().findViewById<RelativeLayout>(ResourceIds.search_container).setVisible()

        // Null, empty or one-character queries stop here, so nothing is searched or tracked. The
        // check uses the untrimmed text: " a" has length 2, passes, and becomes "a".
        if (query == null || query.length < 2) {
            return
        }

        // Mirrors the query into the activity's search view with submit set to false, so it is not
        // submitted again.
        activity?.findViewById<SearchView?>(com.calnovo.sdk.R.id.top_searchview)?.setQuery(query, false)
        searchString = query.trim()

        trackActionSearch(searchString)

        when {
            screenIsInitialized() -> {
                // The children get the untrimmed query, while searchString and analytics use the
                // trimmed one.
                publicationsFragment?.performSearch(query)
                storiesFragment?.performSearch(query)
                showViewPager(publicationsFragment != null, storiesFragment != null)
            }
            else -> searchResultsPresenter.configureScreen()
        }
    }

    /**
     * Each of these three entry points builds new child fragments for its tab set.
     */
    override fun showOnlyPublications() {
        showResultsViewPager(true, false)
    }

    override fun showOnlyArticles() {
        showResultsViewPager(false, true)
    }

    override fun showAllScreens() {
        showResultsViewPager(true, true)
    }

    override fun showArticles() {
        requireView().findViewById<ViewPager>(ResourceIds.view_pager)?.setCurrentItem(1)
    }

    override fun showResultsFound() {
        // The strip comes back only from the invisible state that showNoResultsFound leaves, and
        // swiping is re-enabled either way.
        if (requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.isInvisible() == true) {
            requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.setVisible()
        }
        requireView().findViewById<LockableViewPager>(ResourceIds.view_pager)?.setSwipeable(true)
    }

    override fun showNoResultsFound() {
        // Swiping is locked only when the strip was visible, so a hidden single-tab strip leaves
        // swiping as it was.
        if (requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.isVisible() == true) {
            requireView().findViewById<TabLayout>(ResourceIds.tab_layout)?.setInvisible()
            requireView().findViewById<LockableViewPager>(ResourceIds.view_pager)
                    ?.setSwipeable(false)
        }
    }

    /**
     * Before any tab exists this does nothing.
     */
    fun hideFragment() {
        when {
            screenIsInitialized() -> {
                publicationsFragment?.hideEmptyView()
                storiesFragment?.hideEmptyView()
            }
        }
    }

    private fun trackActionSearch(keyword: String) {
        val extras = hashMapOf<String, String>()
        // The keyword is sent under a parameter name taken from a string resource.
        extras[getString(R.string.an_param_keyword)] = keyword
        AnalyticsTracker.Analytics.trackAction(getString(R.string.an_action_search_results), extras)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
