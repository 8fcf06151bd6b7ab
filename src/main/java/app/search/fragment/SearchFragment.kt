/*
 * Runs the search screen. It configures the SearchView in the activity's toolbar, then swaps one
 * child fragment into the search container: either the categories list or the results list. An
 * empty-state view, inflated from a ViewStub, can cover the container. The presenter drives
 * categories and the empty state through SearchFragmentView, while performSearch switches to
 * results. Injection happens in onCreateView, before onActivityCreated uses the presenter. The
 * cached child fragments and shouldShowCategories are written in onSaveInstanceState and read back
 * in onActivityCreated, along with the visible child and the query.
 */
package app.search.fragment

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import app.core.tracking.AnalyticsTracker
import app.di.component.DaggerSearchComponent
import app.di.module.SearchModule
import app.listener.SearchFragmentListener
import app.navigation.putFragmentSafe
import app.navigation.replace
import app.search.fragment.SearchFragmentFactory.KEY_CATEGORIES
import app.search.fragment.SearchFragmentFactory.KEY_RESULTS
import app.search.fragment.SearchFragmentFactory.KEY_SEARCH_QUERY
import app.search.fragment.SearchFragmentFactory.KEY_SHOWING_FRAGMENT
import app.search.fragment.SearchFragmentFactory.KEY_SHOW_CATEGORIES
import app.search.fragment.SearchFragmentFactory.SEARCH_MINIMUM_SEARCH_CHARS
import app.categories.CategoriesFragment
import app.categories.newInstanceOfCategoriesFragment
import app.search2.SearchResultsFragment2
import app.search2.newInstanceOfSearchResultsFragment
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.feedback.SnackbarErrorFragment
import net.ixrino.ConnectivityListener as ConnectionListener
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject
import search.presenter.SearchPresenter

class SearchFragment : SnackbarErrorFragment(),
        SearchFragmentView,
        ConnectionListener {

    /**
     * Filled by initializeInjector from onCreateView; as a lateinit it throws if read before that
     * point.
     */
    @Inject
    lateinit var injectedPresenter: SearchPresenter
    /**
     * Cached results fragment, reused on every swap so its query and state survive switching to
     * categories and back; restored from the child fragment manager after recreation.
     */
    private var searchResultsFragment: SearchResultsFragment2? = null
    /**
     * Cached categories fragment, reused on every swap and restored like the results fragment.
     */
    private var categoriesFragment: CategoriesFragment? = null
    /**
     * Set by showCategories and showEmptyView, saved under KEY_SHOW_CATEGORIES and read back on
     * recreation.
     */
    private var shouldShowCategories: Boolean = false

    /**
     * Exposes the injected presenter to the base fragment.
     */
    override val presenter: SearchPresenter
        get() = injectedPresenter

    /**
     * Only set when the host is HomeActivity; otherwise it stays null and onSearchFragmentLoaded
     * is never sent.
     */
    private var listener: SearchFragmentListener? = null
    /**
     * A ViewStub can be inflated only once, so lazy inflates it on first access and keeps the
     * result; the first access needs the fragment's view, since requireView throws without it.
     */
    private val emptyView: View by lazy { requireView().findViewById<ViewStub>(R.id.viewstub_empty_view).inflate() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            this.listener = context
        }
    }

    /**
     * The toolbar belongs to the activity and outlives this view, and SearchTextListener is an
     * inner class holding this fragment, so both listeners are removed here.
     */
    override fun onDestroyView() {
        activity?.findViewById<CalnovoToolbar>(R.id.toolbar)?.run {
            findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.setOnQueryTextListener(null)
            findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_back)?.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    /**
     * Drops the child references so a destroyed fragment does not keep them.
     */
    override fun onDestroy() {
        categoriesFragment = null
        searchResultsFragment = null
        super.onDestroy()
    }

    /**
     * configureSearchView clears the query text, but restoring uses the saved bundle, so the saved
     * query is still shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureSearchView()

        if (savedInstanceState != null) {
            // The cast holds because onSaveInstanceState always writes this key.
            shouldShowCategories = savedInstanceState.get(KEY_SHOW_CATEGORIES) as Boolean
            restoreShowingFragment(savedInstanceState)
        } else {
            // A fresh start has no saved child, so the presenter is asked to choose the first
            // display.
            presenter.shouldShowCategories(true)
        }
        listener?.onSearchFragmentLoaded()
    }

    /**
     * Injection runs before the view exists, so the presenter is ready by onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initializeInjector()
        return inflater.inflate(R.layout.fragment_search_container, container, false)
    }

    /**
     * Cancels a pending keyboard-hide, but only if the currently focused view is the one it was
     * posted on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val view = activity?.currentFocus
        view?.removeCallbacks(runnable)
    }

    /**
     * Always clears the empty view, error view, snackbar and focus first. The query must be at
     * least SEARCH_MINIMUM_SEARCH_CHARS (2) long. With "a", only the UI is cleared. With "ab", the
     * text is copied into the SearchView without submitting and the results are shown. A null
     * query does nothing further.
     */
    fun performSearch(query: String?) {
        hideEmptyView()
        hideErrorView()
        clearSnackBar()
        clearSearchFocus()
        if (query != null && query.length >= SEARCH_MINIMUM_SEARCH_CHARS) {
            activity?.run {
                findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.setQuery(query, false)

            }
            showSearchResultsFragment(query)
        }
    }

    /**
     * The show argument is passed on as the clear-focus flag.
     */
    override fun showCategories(show: Boolean) {
        shouldShowCategories = true
        showCategoriesFragment(show)
    }

    /**
     * Configures the empty state: hides the call-to-action button and the message, sets the title
     * and image, hides the results, then shows the view.
     */
    override fun showEmptyView() {
        shouldShowCategories = false
        with(emptyView) {
            findViewById<Button>(R.id.empty_state_view_cta_b)?.setGone()
            findViewById<TextView>(R.id.empty_state_view_title_tv)?.text = getString(R.string.search_empty_state_begin_your_search_here)
            (requireView().findViewById(R.id.empty_state_view_message_tv) as TextView).setGone()
            findViewById<ImageView>(R.id.empty_state_view_image_iv)?.setImageResource(R.drawable.empty_state_search)
        }
        hideSearchResultFragment()
        emptyView.setVisible()
    }

    /**
     * Rebuilds the cached children from the bundle, and always creates a categories fragment if
     * none was saved. It then re-shows the child recorded by class name. If neither child was
     * visible at save time, the key is absent and nothing is swapped in. The query cast holds
     * because a query string, possibly empty, is always saved.
     */
    private fun restoreShowingFragment(savedInstanceState: Bundle) {
        categoriesFragment = childFragmentManager.getFragment(savedInstanceState, KEY_CATEGORIES) as CategoriesFragment?
        searchResultsFragment = childFragmentManager.getFragment(savedInstanceState, KEY_RESULTS) as SearchResultsFragment2?
        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }
        when (savedInstanceState.get(KEY_SHOWING_FRAGMENT) as? String) {
            CategoriesFragment::class.java.name -> showCategoriesFragment(true)
            SearchResultsFragment2::class.java.name -> showSearchResultsFragment(savedInstanceState.get(KEY_SEARCH_QUERY) as String)
        }
    }

    private fun configureSearchView() {
        activity?.run {
            findViewById<CalnovoToolbar>(R.id.toolbar)
                ?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)
                ?.also {
                    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
                    it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
                    // The largest possible maximum width lets the view take the whole toolbar; it
                    // is also kept expanded instead of collapsing to an icon.
                    it.maxWidth = Integer.MAX_VALUE
                    it.isIconified = false
                    it.setIconifiedByDefault(false)
                    it.isFocusable = false
                    // Inside run, this is the activity, not the fragment.
                    it.setOnQueryTextListener(SearchTextListener(this))
                    clearSearchFocus()
                    clearSearchText()
                }

            findViewById<CalnovoToolbar>(R.id.toolbar)
                ?.findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_back)
                ?.setOnClickListener {
                    // The back button returns to categories and empties the search field.
                    presenter.shouldShowCategories(true)
                    clearSearchFocus()
                    clearSearchText()
                }
        }
    }

    /**
     * Creates the results fragment once with the first query. If it is already visible, the search
     * runs at once. Otherwise the query is stored for when it appears, which is also the case for
     * a newly created fragment. It is then swapped in, and the options menu is turned on.
     */
    private fun showSearchResultsFragment(query: String) {
        if (searchResultsFragment == null) {
            searchResultsFragment = newInstanceOfSearchResultsFragment(query)
        }
        searchResultsFragment?.apply {
            if (isVisible) {
                performSearch(query)
            } else {
                updateSearchQuery(query)
            }
        }
        childFragmentManager.replace(R.id.search_fragment_container, searchResultsFragment)
        setHasOptionsMenu(true)
    }

    /**
     * A newly created fragment is not yet visible, so in that case nothing is hidden; it only
     * becomes the cached instance.
     */
    private fun hideSearchResultFragment() {
        if (searchResultsFragment == null) {
            searchResultsFragment = newInstanceOfSearchResultsFragment("")
        }
        searchResultsFragment?.apply { if (isVisible) hideFragment() }
    }

    /**
     * Sets the text without submitting it; SearchTextListener sees the change, so clearing after
     * non-empty text also reaches the presenter.
     */
    private fun clearSearchText() {
        activity?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.setQuery("", false)
    }

    /**
     * The query text is always cleared, while focus is cleared only on request; the options menu
     * is turned off while categories show.
     */
    private fun showCategoriesFragment(clearFocus: Boolean) {
        if (clearFocus) clearSearchFocus()
        clearSearchText()
        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }
        childFragmentManager.replace(R.id.search_fragment_container, categoriesFragment)
        setHasOptionsMenu(false)
    }

    /**
     * Moving focus to the container pulls it off the SearchView. The keyboard is then hidden 50 ms
     * later from whichever view holds focus, and onConfigurationChanged can cancel that step.
     */
    private fun clearSearchFocus() {
        val searchFragmentContainer = requireView().findViewById<FrameLayout>(R.id.search_fragment_container)
        searchFragmentContainer.requestFocus()
        activity?.also {
            it.currentFocus?.also {
                it.postDelayed(runnable, 50)
            }
        }
    }

    // Hides the soft keyboard of the currently focused view.
    private val runnable = Runnable {
        // Runs later, so the fragment may have been detached; without an activity or a focused
        // view nothing happens.
        activity?.let {
            if (it.currentFocus != null) {
                val currentFocus = it.currentFocus
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * Remembers the last non-empty text. When the text goes from non-empty to empty, it asks the
     * presenter about categories with false and resets, so further empty updates do nothing. For
     * example, typing "ab" stores "ab"; clearing calls the presenter once; a second empty update
     * is ignored. Returning false leaves default handling to the SearchView.
     */
    inner class SearchTextListener(
        private val activity: FragmentActivity
    ) : SearchView.OnQueryTextListener {

        var lastText: String? = null

        override fun onQueryTextChange(newText: String): Boolean {
            if (lastText != null && lastText!!.isNotEmpty() && newText.isEmpty()) {
                lastText = null
                presenter.shouldShowCategories(false)
            } else if (newText.isNotEmpty()) {
                lastText = newText
            }
            return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }
    }

    /**
     * Sends fixed string resources to AnalyticsTracker; called from each onResume.
     */
    open fun trackScreen(vararg args: String) {
        AnalyticsTracker.track(getString(R.string.an_search), getString(R.string.an_search_query))
    }

    /**
     * Connection loss is passed to both children whether or not they are added.
     */
    override fun onConnectionLost() {
        categoriesFragment?.onConnectionLost()
        searchResultsFragment?.onConnectionLost()
    }

    /**
     * A restored connection is passed only to children that are currently added.
     */
    override fun onConnectionAvailable() {
        categoriesFragment?.apply { if (isAdded) onConnectionAvailable() }
        searchResultsFragment?.apply { if (isAdded) onConnectionAvailable() }
    }

    /**
     * Builds the search component from the base application component, with SearchModule bound to
     * this fragment, and injects fields; it runs on every onCreateView.
     */
    fun initializeInjector() {
        DaggerSearchComponent.builder()
                .applicationComponent(applicationComponent)
                .searchModule(SearchModule(this))
                .build()
                .inject(this)
    }

    /**
     * The first call inflates the stub through the lazy property, even when the empty view was
     * never shown.
     */
    fun hideEmptyView() {
        emptyView.setGone()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * Records the visible child by class name, checking categories first, then the query text (""
     * if the SearchView is missing) and the flag. It stores both child references through
     * putFragmentSafe so restoreShowingFragment can recover them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var showingFragmentClassName: String? = null

        when {
            categoriesFragment?.isVisible == true -> showingFragmentClassName = CategoriesFragment::class.java.name
            searchResultsFragment?.isVisible == true -> showingFragmentClassName = SearchResultsFragment2::class.java.name
        }
        showingFragmentClassName?.also { outState.putString(KEY_SHOWING_FRAGMENT, it) }

        val searchQuery: String? = activity?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.query?.toString()
        outState.putString(KEY_SEARCH_QUERY, searchQuery ?: "")
        outState.putBoolean(KEY_SHOW_CATEGORIES, shouldShowCategories)

        childFragmentManager.putFragmentSafe(outState, KEY_RESULTS, searchResultsFragment)
        childFragmentManager.putFragmentSafe(outState, KEY_CATEGORIES, categoriesFragment)
    }
}
