/*
 * Shows a grid of categories that an injected presenter loads, and reacts to the presenter's
 * results, loading and error callbacks. onCreate builds the Dagger component so the presenter
 * exists before onViewCreated wires swipe-to-refresh, sets up the grid and adapter, and starts the
 * first load. Swipe-to-refresh, both error retries and a restored connection all go through
 * loadCategories, which clears any error view before asking the presenter again. Errors show a
 * full error view while the grid shows no items, and a snackbar with retry once it does.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.tracking.AnalyticsTracker
import app.category.adapter.CategoryAdapter
import app.resources.domain.model.Category
import app.di.component.DaggerCategoriesComponent
import app.di.module.CategoriesModule
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import app.resources.ResourceIds
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.GridRecyclerView
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.common.view.feedback.SnackbarErrorFragment
import net.ixrino.ConnectivityListener as ConnectionCallback
import com.calnovo.common.presentation.view.GridSpacingDecoration
import search.presenter.CategoriesPresenter
import javax.inject.Inject

class CategoriesFragment : SnackbarErrorFragment(), CategoriesView, ConnectionCallback {
    /**
     * Hidden once a non-empty category list is shown.
     */
    private var categoriesItem: MenuItem? = null
    private var categoriesAdapter: CategoryAdapter? = null
    /**
     * Fragment-side copy of the last non-empty list, replaced wholesale in showCategories.
     */
    private val categoriesDataSet = arrayListOf<Category>()

    @Inject
    lateinit var injectedPresenter: CategoriesPresenter

    /**
     * Reads the lateinit field, so any use before initializeInjector runs throws
     * UninitializedPropertyAccessException.
     */
    override val presenter: CategoriesPresenter
        get() = injectedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onViewCreated calls presenter.loadCategories.
        initializeInjector()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout_categories).setColorSchemeResources(R.color.colorAccent)
        view.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout_categories).setOnRefreshListener {
            loadCategories()
        }
        // The adapter is attached before the first load so that results have a target.
        setAdapters()
        loadCategories()
    }

    /**
     * Builds the component from the base class's applicationComponent plus two modules, both given
     * this fragment; inject fills injectedPresenter.
     */
    private fun initializeInjector() {
        DaggerCategoriesComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule(this))
                .categoriesModule(CategoriesModule(this))
                .build()
                .inject(this)
    }

    private fun loadCategories() {
        hideErrorView()
        presenter.loadCategories()
    }

    private fun setAdapters() {
        val activity = activity
        // Column count comes from a resource, so it can differ by configuration.
        val columns = resources.getInteger(R.integer.categories_columns)
        view!!.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view).layoutManager = NpaGridLayoutManager(activity, columns)
        // Decoration and adapter are only set while attached to an activity; otherwise the grid
        // has a layout manager but no adapter.
        activity?.let {
            view!!.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view).addItemDecoration(GridSpacingDecoration(it, R.dimen.grid_item_margin))
            // Each click goes to the presenter, then logs an analytics event whose category id
            // parameter is the id as text, e.g. 42 becomes "42".
            categoriesAdapter = CategoryAdapter(it) { v, item: Category ->
                presenter.clickOnCategoryItem(v, item.id, item.name)
                    val hashMap = HashMap<String, String>()
                    hashMap[getString(R.string.an_param_category_id)] = item.id.toString()
                    AnalyticsTracker.trackEvent(getString(R.string.an_click_category_card), hashMap)
            }
            view!!.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view).adapter = categoriesAdapter
        }
    }

    override fun showLoadingCategories() {
        val progressBar = view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout_categories)
        // Flips isRefreshing only when it differs; a destroyed view makes this a no-op.
        if (progressBar != null && !progressBar.isRefreshing) progressBar.isRefreshing = true
    }

    override fun hideLoadingCategories() {
        val progressBar = view?.findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh_layout_categories)
        if (progressBar != null && progressBar.isRefreshing) progressBar.isRefreshing = false
    }

    override fun showCategories(categories: List<Category>) {
        hideErrorView()
        // An empty list is handled as an unexpected error rather than an empty state.
        if (categories.isEmpty()) {
            onUnexpectedCategoriesError()
        } else {
            categoriesDataSet.clear()
            categoriesDataSet.addAll(categories)
            categoriesItem?.isVisible = false
            // The adapter receives the incoming list itself, not categoriesDataSet.
            categoriesAdapter?.dataSet = categories
            view?.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view)?.scheduleLayoutAnimation()
        }
    }

    override fun onNetworkCategoriesError() {
        // Callbacks that arrive after detaching or view destruction are ignored.
        if (isAdded && view != null) {
            // No visible items gets the full error view in the ViewStub; otherwise the shown
            // content stays and a snackbar offers retry.
            if (view!!.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view).childCount == 0) {
                showNetworkErrorView(view?.findViewById<ViewStub>(ResourceIds.viewstub_error_view), View.OnClickListener { loadCategories() })
            } else {
                showSnackbar(getString(R.string.network_error), getString(R.string.retry), View.OnClickListener {
                    loadCategories()
                })
            }
        }
    }

    override fun onUnexpectedCategoriesError() {
        if (isAdded && view != null) {
            if (view!!.findViewById<GridRecyclerView>(ResourceIds.categories_recycler_view).childCount == 0) {
                showUnexpectedErrorView(view?.findViewById<ViewStub>(ResourceIds.viewstub_error_view), View.OnClickListener { loadCategories() })
            } else {
                showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry), View.OnClickListener {
                    loadCategories()
                })
            }
        }
    }

    /**
     * A restored connection triggers a reload; a lost one does nothing.
     */
    override fun onConnectionAvailable() {
        loadCategories()
    }

    override fun onConnectionLost() {
    }
}
