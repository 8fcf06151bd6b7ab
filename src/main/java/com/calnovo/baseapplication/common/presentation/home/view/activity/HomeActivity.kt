/*
 * Hosts the home screen: a bottom navigation bar whose tabs map to fragment keys, a view pager
 * with one page per key, a toolbar, a bottom sheet with actions for a library issue, and a sign-in
 * overlay placed over the library tab while no user is logged in. onCreate injects dependencies
 * and settles the starting tab from resources and saved state, then builds the views and selects
 * that tab. Tab selection arrives through onNavigationItemSelected, which moves the pager once the
 * adapter holds every fragment and then refreshes the toolbar. Launch and new intents carry extras
 * for deep links, featured articles, subscriptions, the reader and library refreshes, checked on
 * new intent and on every resume. defaultTabMenuId is shared state, written by defaults, restored
 * state, deep links, openLibrary and openStorefront, and read by back handling and
 * refreshFragment.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.audiencemedia.app2257.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.core.tracking.AnalyticsTracker
import app.home.presenter.HomePresenter
import app.search.RecentSearchStore
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignInFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.SignInFragmentFactory
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.contract.BaseView
import com.calnovo.baseapplication.common.presentation.contract.BottomSheetView
import com.calnovo.baseapplication.common.presentation.contract.HomeNavigator
import app.listener.SearchFragmentListener
import com.calnovo.baseapplication.common.presentation.core.di.component.HomeComponent
import com.calnovo.baseapplication.common.presentation.core.di.module.HomeModule
import com.calnovo.baseapplication.common.presentation.core.navigation.add
import com.calnovo.baseapplication.common.presentation.core.navigation.hide
import com.calnovo.baseapplication.common.presentation.core.navigation.remove
import com.calnovo.baseapplication.common.presentation.core.navigation.show
import com.calnovo.baseapplication.common.presentation.event.model.sticky.StickyEvent
import com.calnovo.baseapplication.common.presentation.home.service.HomeServiceView
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.LibraryFragment
import app.search.fragment.SearchFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view contracts, the bottom bar listener, both bottom sheet element
 * listeners and the search fragment listener, so each of those components calls back into this
 * single activity.
 */
class HomeActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, HomeView,
        BaseView, HomeNavigator, BottomSheetView, CalnovoBottomSheetElement.OnElementClickListener,
        CalnovoBottomSheetElement.OnElementEnabledListener, SearchFragmentListener {

    /**
     * Filled by initializeInjector, which onCreate runs before anything else that touches the
     * presenter, including the lazy fragmentKeys.
     */
    @Inject
    lateinit var presenter: HomePresenter
    /**
     * Assigned in setToolbar during getViews; refreshToolbar, the options menu and the bar helpers
     * need getViews to have run first.
     */
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Supplies the authority and mode handed to SearchRecentSuggestions whenever a search query is
     * saved.
     */
    @Inject
    lateinit var recentSearchRepository: RecentSearchStore
    /**
     * Menu id of the tab treated as home; it starts at menu_shop and is overwritten in turn by
     * initDefaults, restored state and deep links. Back presses return to this tab, and
     * setBottomBar resets it to menu_shop when the bar does not show it.
     */
    private var defaultTabMenuId = R.id.menu_shop
    /**
     * Set in setViewPager and nulled in onDestroy; callers use safe calls, so tab clicks, position
     * lookups and restore do nothing once it is null.
     */
    private var adapter: HomePagerAdapter? = null
    /**
     * Holds the one pending observer; each new deferred tab switch unregisters the previous one
     * before registering its own.
     */
    private var adapterDataSetObserver: DataSetObserver? = null
    private var currentItem = 0
    /**
     * True only while the search tab is active; onCreateOptionsMenu reads it, and it is saved
     * under ACTION_MENU_EXTRA so a recreated activity keeps the search menu.
     */
    private var enableOptionsMenu: Boolean = false

    /**
     * Cached overlay reference; null until the overlay is first needed and reset to null after
     * login, so the next show looks it up by tag or creates it.
     */
    private var signInFragment: SignInFragment? = null

    private var bottomSheetManager: BottomSheetManager? = null

    /**
     * Built on first access from the bottom bar's tab ids, so it needs setContentView to have run;
     * keys follow tab order, e.g. tabs shop, read, account give ShopFragmentKey, ReadFragmentKey,
     * AccountFragmentKey. The explore key captures the presenter's latest-news flag at that moment
     * and does not change afterwards.
     */
    private val fragmentKeys: List<HomePagerAdapter.FragmentKey> by lazy {
        findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                .getTabIds()
                .map { getFragmentKeyForMenuItem(it) }
    }

    override fun initializeInjector() {
        HomeComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    /**
     * Order matters: injection comes first because fragment keys consult the presenter;
     * initDefaults runs before checkRestoringState so a saved tab overrides the resource default;
     * views must exist before a tab can be selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeInjector()
        initDefaults()
        checkRestoringState(savedInstanceState)
        getViews()
        trackEventAppStart()

        // Selects the starting tab, falling back to shop when the bar does not show it, and sets
        // the toolbar for the same id.
        selectActionOnBottomBar(defaultTabMenuId)
        refreshToolbar(defaultTabMenuId)

        // Paired with unregisterServices in onDestroy.
        presenter.registerServices()
        presenter.registerSessionStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab on screen becomes defaultTabMenuId on recreation through checkRestoringState.
        outState.putInt(TAB_MENU_ID_EXTRA, findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar).getCurrentTabMenuId())
        outState.putBoolean(ACTION_MENU_EXTRA, enableOptionsMenu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every tab fragment sees every result first, whatever the result code; null entries are
        // skipped.
        getFragments().forEach { it?.onActivityResult(requestCode, resultCode, data) }

        // Only successful results are handled here; cancelled or failed ones reach the fragments
        // alone.
        if (Activity.RESULT_OK == resultCode) {
            // A result can name the request it answers through an extra that overrides
            // requestCode; e.g. requestCode 1002 with the extra set to 1001 is handled as a
            // landing login and calls onLoginDone. Without the extra the requestCode itself is
            // used, and the -1 default matches no branch.
            val specificRequestCode = if (data != null && data
                        .hasExtra(EXTRA_SPECIFIC_LOGIN_REQUEST_CODE))
                data.getIntExtra(EXTRA_SPECIFIC_LOGIN_REQUEST_CODE, -1)
            else
                requestCode

            when (specificRequestCode) {
                LOGIN_FROM_LANDING_REQUEST_CODE,
                LOGIN_FROM_SETTINGS_REQUEST_CODE,
                PAYMENT_REQUEST_SUCCEEDED -> onLoginDone()
                OPEN_FEATURED_ARTICLE_REQUEST_CODE -> showFeaturedArticle(data)
                // Passes the original requestCode on, not the overriding one.
                FACEBOOK_SIGNIN_RESULT_CODE -> signInFragment?.onFacebookSignInActivityResult(requestCode, resultCode, data)
                REFRESH_MY_LIBRARY_REQUEST_CODE -> refreshLibraryIssues(data)
            }
        }
    }

    /**
     * Does nothing when the library is already on screen; otherwise the read tab also becomes the
     * home tab, so a later back press returns to it.
     */
    override fun openLibrary() {
        if (getCurrentFragment() !is LibraryFragment) {
            defaultTabMenuId = R.id.menu_read
            refreshFragment()
        }
    }

    /**
     * No-op when the library fragment is missing or of another type.
     */
    override fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?) {
        (getFragment(HomePagerAdapter.FragmentKey.ReadFragmentKey) as? LibraryFragment)
                ?.openReader(issueId, publicationId, pageIndex, articleId)
    }

    /**
     * Same pattern as openLibrary for the shop tab; refreshFragment also refreshes the storefront
     * because the target is menu_shop.
     */
    override fun openStorefront() {
        if (getCurrentFragment() !is StorefrontFragment) {
            defaultTabMenuId = R.id.menu_shop
            refreshFragment()
        }
    }

    /**
     * Only tab fragments implementing HomeServiceView are told that a connection is
     * available.
     */
    override fun reloadAllTabs() {
        (findViewById<HomeViewPager>(R.id.viewpager)?.adapter as? HomePagerAdapter)?.run {
            (0 until count).forEach { index ->
                (getFragment(index) as? HomeServiceView)?.run {
                    // Checked for each fragment in turn; true from CREATED onward, which includes
                    // the started and resumed states.
                    if (isActivityInForeground()) {
                        onConnectionAvailable()
                    }
                }
            }
        }
    }

    override fun hideBlockingProgress() {
        SnackbarUtils.hideBlockingProgress(this)
    }

    override fun showBlockingProgress() {
        SnackbarUtils.showBlockingProgress(this, false)
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun hideBottomSheet() {
        // The cover and the sheet are hidden together so the cover never remains without a sheet
        // above it.
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setGone()
        bottomSheetManager?.hideBottomSheet()
    }

    /**
     * Priority: an open bottom sheet closes first; otherwise a non-home tab switches to the home
     * tab; only on the home tab does the default back behaviour run. E.g. with home shop and read
     * on screen, the first back selects shop and the second leaves.
     */
    override fun onBackPressed() {
        when {
            bottomSheetManager?.isBottomSheetShowing() == true -> {
                bottomSheetManager?.hideBottomSheet()
                findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setGone()
            }

            findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)?.getCurrentTabMenuId() != defaultTabMenuId -> {
                selectActionOnBottomBar(defaultTabMenuId)
            }

            else -> super.onBackPressed()
        }
    }

    /**
     * Shows the cover, whose click listener dismisses the sheet, then fills the sheet with actions
     * for this issue; the activity is passed as both click and toggle listener.
     */
    override fun setupBottomSheetElements(myLibraryIssueView: GroupedIssueView) {
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setVisible()
        bottomSheetManager?.setupBottomSheet(this, this, myLibraryIssueView)
        bottomSheetManager?.showBottomSheet()
    }

    override fun onBottomSheetElementClick(id: Int, myLibraryIssueViewClicked: GroupedIssueView) {
        // Every branch except archive hides the sheet before forwarding to the library fragment,
        // and unknown ids only hide it.
        when (id) {
            R.id.bottom_sheet_item_archive -> {
                // archiving is handled in onElementEnabled
            }

            R.id.bottom_sheet_item_download -> {
                hideBottomSheet()
                getLibraryFragment()?.onDownloadEntitlementViewClicked(myLibraryIssueViewClicked)
            }

            R.id.bottom_sheet_item_delete -> {
                hideBottomSheet()
                getLibraryFragment()?.onDeleteEntitlementViewClicked(myLibraryIssueViewClicked)
            }

            R.id.bottom_sheet_item_remove -> {
                hideBottomSheet()
                getLibraryFragment()?.onRemoveEntitlementViewClicked(myLibraryIssueViewClicked)
            }
            else -> {
                hideBottomSheet()
            }
        }
    }

    /**
     * Archive is a toggle: the library fragment is told the new state, the confirmation snackbar
     * appears at once, and the sheet hides 200 ms later on the calling thread's looper.
     */
    override fun onElementEnabled(id: Int, myLibraryIssueViewClicked: GroupedIssueView, enabled: Boolean) {
        if (R.id.bottom_sheet_item_archive == id) {
            getLibraryFragment()?.onArchiveEntitlementViewClicked(myLibraryIssueViewClicked, enabled)
            Handler().postDelayed({ hideBottomSheet() }, 200)
            showArchiveConfirmation(myLibraryIssueViewClicked.publicationName,
                    myLibraryIssueViewClicked.name, enabled)
        }
    }

    /**
     * Picks the archive or unarchive message by isArchived and formats it with publication name
     * and issue title; if createSnackbar returns null nothing is shown.
     */
    private fun showArchiveConfirmation(publicationName: String, issueTitle: String, isArchived: Boolean) =
        SnackbarUtils
                .createSnackbar(
                        this, getString(if (isArchived)
                    R.string.my_library_issue_archive_success
                else
                    R.string.my_library_issue_unarchive_success,
                        publicationName,
                        issueTitle), 0, 2)?.show()

    /**
     * Drops the overlay and re-evaluates; if the presenter still reports no logged user while the
     * library is on screen, shouldShowSignIn adds a fresh overlay.
     */
    override fun onLoginDone() {
        removeSignInFragment()
        shouldShowSignIn()
    }

    override fun onDestroy() {
        // Services are unregistered before super.onDestroy; clearing the adapter makes later
        // adapter-dependent calls no-ops.
        presenter.unregisterServices()
        adapter = null
        super.onDestroy()
    }

    /**
     * Inflates the home menu only in search mode; returning true either way keeps the menu
     * displayable, and invalidateOptionsMenu calls re-run this.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (enableOptionsMenu) {
            menuInflater.inflate(R.menu.menu_home, menu)
            toolbar.setSearchMode(true)
        }
        return true
    }

    /**
     * Runs onCompleted at once when the adapter has finished; otherwise it replaces any pending
     * observer with one that runs onCompleted once the page count equals the number of tab keys.
     * With a null adapter nothing runs.
     */
    private fun doOnAdapterCompletedRenderingFragments(onCompleted: () -> Unit) {
        adapter?.let {
            if (!it.isCompleted()) {
                adapterDataSetObserver?.let { observer ->
                    it.unregisterDataSetObserver(observer)
                }
                adapterDataSetObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        // E.g. with 5 tab keys, a change notification at count 3 is ignored and
                        // one at count 5 runs the callback.
                        if (adapter?.count == fragmentKeys.size) {
                            onCompleted.invoke()
                        }
                    }
                }
                it.registerDataSetObserver(adapterDataSetObserver!!)
            } else {
                // forces the execution of the assigned onComplete closure
                onCompleted.invoke()
            }
        }
    }

    /**
     * One entry per tab key in tab order, null where the adapter holds no fragment for that key.
     */
    private fun getFragments(): List<Fragment?> {
        return fragmentKeys.map { getFragment(it) }
    }

    /**
     * Null when the pager is missing or its adapter is not a HomePagerAdapter.
     */
    private fun getCurrentFragment(): Fragment? {
        val currentItem = findViewById<HomeViewPager>(R.id.viewpager)?.currentItem
        return currentItem?.let {
            (findViewById<HomeViewPager>(R.id.viewpager)?.adapter
                    as? HomePagerAdapter)?.getFragment(it)
        }
    }

    /**
     * Reads the adapter from the pager rather than the field, and the non-null findViewById
     * requires the content view to be set.
     */
    private fun getFragment(fragmentKey: HomePagerAdapter.FragmentKey): Fragment? =
            (findViewById<HomeViewPager>(R.id.viewpager).adapter as? HomePagerAdapter)
                    ?.getFragment(fragmentKey)

    /**
     * Uses the field, so it returns null after onDestroy.
     */
    private fun getPosition(fragmentKey: HomePagerAdapter.FragmentKey): Int? =
            adapter?.getPosition(fragmentKey)

    private fun setCurrentItem(position: Int) {
        // Jumps without a smooth scroll.
        findViewById<HomeViewPager>(R.id.viewpager)?.setCurrentItem(position, false)
        currentItem = position
    }

    /**
     * Tracking happens at once; the page switch waits until the adapter has every fragment, so an
     * early click is not lost.
     */
    private fun onTabClicked(item: MenuItem) {
        trackEventOnTabClicked(item)
        adapter?.run {
            val fragmentKey = getFragmentKeyForMenuItem(item.itemId)
            doOnAdapterCompletedRenderingFragments { showFragment(fragmentKey) }
        }
    }

    /**
     * No-op when the adapter has no position for the key; otherwise the page changes and the
     * sign-in overlay is re-evaluated for the new page.
     */
    fun showFragment(fragmentKey: HomePagerAdapter.FragmentKey) {
        val position = getPosition(fragmentKey)

        position?.let {
            setCurrentItem(it)
            shouldShowSignIn()
        }
    }

    /**
     * setContentView must come first because every later step looks up views; setViewPager comes
     * last because the lazy fragmentKeys reads the bottom bar.
     */
    private fun getViews() {
        setContentView(R.layout.activity_home)
        initializeBottomSheet()
        setToolbar()
        setBottomBar()
        setViewPager()
    }

    private fun initializeBottomSheet() {
        bottomSheetManager = BottomSheetManager(this,
                findViewById<CalnovoBottomSheet>(R.id.zbs_bottom_sheet))
        bottomSheetManager?.initializeBottomSheet()
        // Tapping the dimmed cover closes the sheet the same way hideBottomSheet does.
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) = hideBottomSheet()
        })
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // Binds the toolbar to this activity and shows its navigation icon.
        toolbar.setupWithActivity(this)
        toolbar.setNavigationIconVisible(true)
        toolbar.setNavigationIcon(2131231114)
    }

    private fun setBottomBar() {
        removeExtraPaddingFromNavigationMenuItems()
        findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                .setOnNavigationItemSelectedListener(this)
        // E.g. when resources name menu_account as home but the bar does not show it, the home tab
        // becomes menu_shop.
        if (!findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                        .actionIsShownInBottomBar(defaultTabMenuId)) {
            defaultTabMenuId = R.id.menu_shop
        }
    }

    private fun setViewPager() {
        adapter = HomePagerAdapter(supportFragmentManager, fragmentKeys)
        // The offscreen limit equals the tab count, e.g. 5 for five tabs, so switching tabs does
        // not tear down other pages.
        findViewById<HomeViewPager>(R.id.viewpager).offscreenPageLimit = fragmentKeys.size
        findViewById<HomeViewPager>(R.id.viewpager).adapter = adapter
    }

    /**
     * Selects the requested tab if the bar shows it, otherwise shop.
     */
    private fun selectActionOnBottomBar(@IdRes menuId: Int) {
        if (findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                        .actionIsShownInBottomBar(menuId)) {
            findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                    .selectTabByMenuId(menuId)
        } else {
            findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                    .selectTabByMenuId(R.id.menu_shop)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onTabClicked(item)
        refreshToolbar(item)
        // Returning true lets the bar mark the item as selected.
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A search intent saves its query to recent suggestions and hands it to the search
        // fragment if one exists; the deep-link checks below run for every new intent.
        if (intent != null && Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            SearchRecentSuggestions(this,
                    recentSearchRepository.getRecentSearchAuthority(),
                    recentSearchRepository.getRecentSearchMode())
                    .saveRecentQuery(query, null)
            (getFragment(HomePagerAdapter.FragmentKey.SearchFragmentKey) as? SearchFragment)
                    ?.performSearch(query)
        }

        // The activity's own intent is not replaced here, so the onResume checks keep reading the
        // launching intent.
        checkDeepLinkNavigation(intent)
        checkToOpenFeaturedArticle(intent)
        checkToOpenSubscriptionDialog(intent)
        checkToOpenMagazineProfileOrReader(intent)
        checkToRefreshLibrary(intent)
    }

    override fun onResume() {
        super.onResume()
        // Clears any sticky event of this type on each resume.
        EventBus.getDefault().removeStickyEvent(StickyEvent::class.java)
        // Runs against the launching intent on every resume; featured-article and reader extras
        // are removed once consumed, while the tab extra stays and is applied again each time.
        checkDeepLinkNavigation(getIntent())
        checkToOpenFeaturedArticle(getIntent())
        checkToOpenMagazineProfileOrReader(getIntent())
        adapter?.restore()
        shouldShowSignIn()
    }

    /**
     * Repeats the search handling for a query carried by the launching intent, once the search
     * fragment reports it is loaded.
     */
    override fun onSearchFragmentLoaded() {
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            SearchRecentSuggestions(applicationContext,
                    recentSearchRepository.getRecentSearchAuthority(),
                    recentSearchRepository.getRecentSearchMode())
                    .saveRecentQuery(query, null)
            (getFragment(HomePagerAdapter.FragmentKey.SearchFragmentKey) as? SearchFragment)
                    ?.performSearch(query)
        }
    }

    /**
     * Reads the featured article parcelable from the result and asks the presenter to open its
     * issue detail, tagged with a source-screen string.
     */
    private fun showFeaturedArticle(data: Intent?) =
            data?.let {
                val featuredArticleInformation =
                        data.getParcelableExtra<Parcelable>(HomeActivity.EXTRA_FEATURED_ARTICLE_BUNDLE_KEY)
                                as FeaturedArticleInformation
                presenter.openIssueDetail(featuredArticleInformation,
                        getString(R.string.an_value_open_issue_profile_source_screen_conversion_box))
            }

    private fun checkToOpenFeaturedArticle(intent: Intent?) {
        // Both extras must exist and neither may be -1; they are removed afterwards so a later
        // resume does not open the article again.
        if (intent?.extras?.run {
                    containsKey(EXTRA_ISSUE_ID) &&
                            containsKey(EXTRA_FEATURED_ARTICLE_ID)
                } == true) {
            val issueId = intent.getIntExtra(EXTRA_ISSUE_ID, -1)
            val featuredArticleId = intent.getIntExtra(EXTRA_FEATURED_ARTICLE_ID, -1)
            if (-1 != issueId && -1 != featuredArticleId) {
                presenter.openFeaturedArticle(issueId, featuredArticleId)
                intent.removeExtra(EXTRA_ISSUE_ID)
                intent.removeExtra(EXTRA_FEATURED_ARTICLE_ID)
            }
        }
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
            findViewById<CoordinatorLayout>(R.id.coordinator_layout)

    private fun checkToOpenSubscriptionDialog(intent: Intent?) {
        // Only a bare publication id opens the subscription flow; e.g. publication_id 7 alone
        // reaches the storefront, while publication_id 7 with ISSUE_ID 3 is left to
        // checkToOpenMagazineProfileOrReader.
        if (intent?.extras?.run {
                    containsKey("publication_id")
                } == true &&
            intent.extras?.run { !containsKey(EXTRA_ISSUE_ID) } == true &&
            intent.extras?.run { !containsKey(EXTRA_PAGE_INDEX) } == true &&
            intent.extras?.run { !containsKey(EXTRA_ARTICLE_ID) } == true) {
            val publicationId =
                    intent.getIntExtra("publication_id", -1)
            if (-1 != publicationId) {
                (getFragment(HomePagerAdapter.FragmentKey.ShopFragmentKey) as? StorefrontFragment)
                        ?.onSubscriptionDeeplinkOpened(publicationId)
            }
        }
    }

    /**
     * Needs both an issue id and a publication id; page index, article id and source screen are
     * optional and become null when absent.
     */
    private fun checkToOpenMagazineProfileOrReader(intent: Intent?) {
        if (intent != null && intent.hasExtra(EXTRA_ISSUE_ID) && intent.hasExtra("publication_id")) {
            val issueId = intent.getIntExtra(EXTRA_ISSUE_ID, -1)
            val publicationId =
                    intent.getIntExtra("publication_id", -1)
            val pageIndex =
                    if (intent.hasExtra(EXTRA_PAGE_INDEX)) intent.getIntExtra(EXTRA_PAGE_INDEX, -1)
                    else null
            val articleId =
                    if (intent.hasExtra(EXTRA_ARTICLE_ID)) intent.getIntExtra(EXTRA_ARTICLE_ID, -1)
                    else null
            val sourceScreen =
                    if (intent.hasExtra("SOURCE_SCREEN"))
                        intent.getStringExtra("SOURCE_SCREEN")
                    else null
            // Extras are removed before the presenter call, so a later resume reading the same
            // intent does not open the issue again.
            intent.removeExtra(EXTRA_ISSUE_ID)
            intent.removeExtra("publication_id")
            intent.removeExtra(EXTRA_PAGE_INDEX)
            intent.removeExtra(EXTRA_ARTICLE_ID)
            presenter.openMagazineProfileOrReader(publicationId, issueId, pageIndex,
                    articleId, sourceScreen)
        }
    }

    /**
     * Replays the stored request code to the library fragment as a successful result without data;
     * the extra is left on the intent.
     */
    private fun checkToRefreshLibrary(intent: Intent?) {
        if (intent?.hasExtra(REQUEST_CODE) == true) {
            val requestCode = intent.getIntExtra(REQUEST_CODE, -1)
            getLibraryFragment()?.onActivityResult(requestCode, Activity.RESULT_OK, null)
        }
    }

    private fun getLibraryFragment() =
            getFragment(HomePagerAdapter.FragmentKey.ReadFragmentKey) as? LibraryFragment

    /**
     * Unknown ids fall back to the shop key; the explore key carries the presenter's latest-news
     * flag.
     */
    private fun getFragmentKeyForMenuItem(@IdRes menuId: Int): HomePagerAdapter.FragmentKey {
        return when (menuId) {
            R.id.menu_shop -> HomePagerAdapter.FragmentKey.ShopFragmentKey
            R.id.menu_explore -> HomePagerAdapter.FragmentKey.ExploreFragmentKey(presenter.isLatestNewsIncluded())
            R.id.menu_read -> HomePagerAdapter.FragmentKey.ReadFragmentKey
            R.id.menu_account -> HomePagerAdapter.FragmentKey.AccountFragmentKey
            R.id.menu_search -> HomePagerAdapter.FragmentKey.SearchFragmentKey
            else -> HomePagerAdapter.FragmentKey.ShopFragmentKey
        }
    }

    private fun hideToolbarTitle() {
        toolbar.setTitleVisible(false)
    }

    /**
     * Search mode and the options menu belong to the search tab alone; every tab expands the app
     * bar, and tabs without a title, such as shop, hide it.
     */
    private fun refreshToolbar(item: MenuItem) {
        if (item.itemId != R.id.menu_search) {
            hideOptionsMenu()
        } else {
            showOptionsMenu()
        }
        showBars()

        getToolbarTitle(item)?.run { setToolbarTitle(this) } ?: hideToolbarTitle()
    }

    private fun hideOptionsMenu() {
        toolbar.setSearchMode(false)
        enableOptionsMenu = false
        invalidateOptionsMenu()
    }

    private fun showOptionsMenu() {
        toolbar.setSearchMode(true)
        enableOptionsMenu = true
        invalidateOptionsMenu()
    }

    private fun getToolbarTitle(item: MenuItem) = when (item.itemId) {
        // The explore item's label decides the title: any label other than the explore string
        // gives the latest news title.
        R.id.menu_explore -> if (item.title != getString(R.string.bottom_bar_explore))
            R.string.bottom_bar_latest_news
        else R.string.bottom_bar_explore
        R.id.menu_read -> R.string.my_library_title
        R.id.menu_search -> R.string.search
        R.id.menu_account -> R.string.settings_account
        else -> null
    }

    /**
     * Analytics label per tab, using the same label rule as the toolbar title for explore;
     * unmatched ids give null and are not tracked.
     */
    private fun getTabClickEventTitle(item: MenuItem) = when (item.itemId) {
        R.id.menu_shop -> R.string.an_click_menu_shop
        R.id.menu_explore -> {
            if (item.title == getString(R.string.bottom_bar_explore)) {
                R.string.an_click_menu_explore
            } else {
                R.string.an_click_latest_news_icon
            }
        }
        R.id.menu_read -> R.string.an_click_menu_read
        R.id.menu_search -> R.string.an_click_search
        R.id.menu_account -> R.string.an_click_menu_more
        else -> null
    }

    private fun setToolbarTitle(toolbarTitleId: Int) {
        toolbar.setTitleText(getString(toolbarTitleId))
    }

    fun hideBars() {
        // Collapses the app bar found inside the toolbar; no-op if the toolbar has no such view.
        toolbar.findViewById<AppBarLayout>(com.calnovo.sdk.R.id.app_bar)
            ?.setExpanded(false)
    }

    fun showBars() {
        toolbar.findViewById<AppBarLayout>(com.calnovo.sdk.R.id.app_bar)
            ?.setExpanded(true)
    }

    private fun trackEventAppStart() {
        AnalyticsTracker.trackEvent(getString(R.string.an_event_app_start))
    }

    private fun trackEventOnTabClicked(item: MenuItem) {
        getTabClickEventTitle(item)?.run {
            AnalyticsTracker.trackClickEvent(getString(this))
        }
    }

    /**
     * The overlay is shown only on the library page with no logged user, and the library's toolbar
     * menu is hidden meanwhile; every other page, or a logged user, hides it.
     */
    private fun shouldShowSignIn() {
        val currentFragment = getCurrentFragment()
        if (currentFragment is LibraryFragment) {
            if (presenter.isUserLogged()) {
                hideSignInFragment()
                showLibraryMenuOptions()
            } else {
                showSignInFragment()
                hideLibraryMenuOptions()
            }
        } else {
            hideSignInFragment()
        }
    }

    private fun hideSignInFragment() {
        supportFragmentManager.hide(SIGN_IN_TAG)
    }

    /**
     * Reuses a fragment already registered under the tag, such as one kept by the fragment manager
     * across recreation; otherwise creates one with library source-screen values and adds it to
     * the container.
     */
    private fun addSignInFragment() {
        val signInFragment =
                supportFragmentManager.findFragmentByTag(SIGN_IN_TAG)
        if (signInFragment != null) {
            this.signInFragment = signInFragment as SignInFragment
        } else {
            this.signInFragment =
                    SignInFragmentFactory.newInstanceOfSignInFragment(
                            getString(R.string.start_reading),
                            getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_library),
                            true)
            supportFragmentManager.add(R.id.fragment_container, this.signInFragment, SIGN_IN_TAG, false)
        }
    }

    private fun removeSignInFragment() {
        supportFragmentManager.remove(signInFragment)
        signInFragment = null
    }

    /**
     * Creates or finds the overlay on first need, then shows it.
     */
    private fun showSignInFragment() {
        if (null == signInFragment) {
            addSignInFragment()
        }
        supportFragmentManager.show(signInFragment)
    }

    private fun hideLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(false)
    }

    private fun showLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(true)
    }

    /**
     * Treats the string resource as an id name in the app package; getIdentifier returns 0 when no
     * such id exists.
     */
    private fun initDefaults() {
        val defaultTabId = getString(R.string.defaultHomeTab)
        defaultTabMenuId = resources.getIdentifier(defaultTabId, "id",
                applicationContext.packageName)
    }

    private fun refreshFragment() {
        // Only the shop target refreshes the storefront; any target then selects its tab and
        // refreshes the toolbar for it.
        if (defaultTabMenuId == R.id.menu_shop) {
            (getFragment(HomePagerAdapter.FragmentKey.ShopFragmentKey) as? StorefrontFragment)?.refresh()
        }
        selectActionOnBottomBar(defaultTabMenuId)
        refreshToolbar(findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar).menu.findItem(defaultTabMenuId))
    }

    private fun refreshToolbar(menuId: Int) =
            refreshToolbar(findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar).menu.findItem(menuId))

    private fun checkRestoringState(savedInstanceState: Bundle?) {
        // Saved values override the resource default set by initDefaults.
        savedInstanceState?.run {
            enableOptionsMenu = getBoolean(ACTION_MENU_EXTRA)
            defaultTabMenuId = getInt(TAB_MENU_ID_EXTRA)
        }
    }

    private fun checkDeepLinkNavigation(intent: Intent?) {
        // A tab extra from a deep link replaces the home tab and switches to it at once.
        if (intent != null && intent.hasExtra(TAB_MENU_ID_EXTRA)) {
            defaultTabMenuId = intent.getIntExtra(TAB_MENU_ID_EXTRA, defaultTabMenuId)
            refreshFragment()
        }
    }

    private fun removeExtraPaddingFromNavigationMenuItems() {
        // Clears the padding of each item's large label; does nothing when the bar's first child
        // is not a BottomNavigationMenuView.
        val menuView = findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)
                .getChildAt(0) as? BottomNavigationMenuView
        menuView?.run {
            (0 until childCount).forEach {
                val item = getChildAt(it)
                val largeLabel = item.findViewById<TextView>(com.calnovo.sdk.R.id.largeLabel)
                largeLabel?.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun refreshLibraryIssues(data: Intent?) {
        // Reloads the library's issues only when the result carries extras.
        data?.extras?.run {
            getBoolean(EXTRA_TYPE_GROUPED_ISSUES)
            (getFragment(HomePagerAdapter.FragmentKey.ReadFragmentKey)
                    as? LibraryFragment)?.reloadIssues()
        }
    }

    private fun isActivityInForeground() = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * Extra keys and request codes shared with screens that launch this activity or return results
     * to it.
     */
    companion object {
        const val EXTRA_ISSUE_ID = "ISSUE_ID"
        const val EXTRA_PAGE_INDEX = "PAGE_INDEX"
        const val EXTRA_ARTICLE_ID = "ARTICLE_ID"

        const val FACEBOOK_SIGNIN_RESULT_CODE = 64206

        const val LOGIN_FROM_LANDING_REQUEST_CODE = 1001
        const val LOGIN_FROM_SETTINGS_REQUEST_CODE = 1005
        const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
        const val ACTION_MENU_EXTRA = "ACTION_MENU_EXTRA"
        const val SIGN_IN_TAG = "SIGN_IN_TAG"
        const val REFRESH_MY_LIBRARY_REQUEST_CODE = 1004
        const val OPEN_FEATURED_ARTICLE_REQUEST_CODE = 1002
        const val PAYMENT_REQUEST_SUCCEEDED = 1006

        const val EXTRA_SPECIFIC_LOGIN_REQUEST_CODE =
                "EXTRA_SPECIFIC_LOGIN_REQUEST_CODE"
        const val EXTRA_FEATURED_ARTICLE_BUNDLE_KEY = "EXTRA_FEATURED_ARTICLE_BUNDLE_KEY"
        const val EXTRA_FEATURED_ARTICLE_ID = "FEATURED_ARTICLE_ID"
        const val REQUEST_CODE = "REQUEST_CODE"
        const val EXTRA_TYPE_GROUPED_ISSUES = "RESULT_GROUPED_ISSUES"
    }
}
