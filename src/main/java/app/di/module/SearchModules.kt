/*
 * Four Dagger modules, each built around one view passed to its constructor. Each module's
 * presenter provider hands that view to a new presenter, so one module instance serves one screen.
 * The three results modules build a SearchResultsInteractor from the same three dependencies. The
 * publications and stories modules differ only in the item view type and in which interactor
 * method reference, searchPublications or searchStories, goes to SearchItemsPresenter. No provider
 * here carries a scope, so every injection builds new objects.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.SearchInteractor
import app.interactor.SearchInteractorImpl
import app.interactor.SearchResultsContract
import app.interactor.SearchResultsInteractor
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.search.fragment.SearchFragmentView
import app.search2.ArticleSearchResultsView
import app.search2.SearchResultsView
import app.search2.SearchResultsView2
import app.subscription.IssueView
import dagger.Module
import dagger.Provides
import search.presenter.SearchItemsPresenter
import search.presenter.SearchPresenter
import search.presenter.SearchResultsPresenter
import story.model.StoryView

/**
 * Bindings of the search screen (query box and category browser).
 */
@Module
class SearchModule(private val view: SearchFragmentView) {

    /**
     * Unscoped, so each request creates a new SearchInteractorImpl.
     */
    @Provides
    fun provideSearchInteractor(configurationRepository: ConfigurationRepository): SearchInteractor =
        SearchInteractorImpl(configurationRepository)

    /**
     * Presenter bound to the view captured when the module was created.
     */
    @Provides
    fun provideSearchPresenter(searchInteractor: SearchInteractor): SearchPresenter =
        SearchPresenter(view, searchInteractor)
}

/**
 * Bindings of the search results pager (which tabs show, results found or not).
 */
@Module
class SearchResultsModule(private val view: SearchResultsView2) {

    /**
     * Returned under the SearchResultsContract interface so the presenter depends only on that
     * contract.
     */
    @Provides
    fun provideSearchResultsInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        configurationRepository: ConfigurationRepository
    ): SearchResultsContract = SearchResultsInteractor(catalogApi, newsstandsDatabaseRepository, configurationRepository)

    /**
     * Presenter takes the dispatchers from the graph rather than choosing threads itself.
     */
    @Provides
    fun provideSearchResultsPresenter(
        searchResultsInteractor: SearchResultsContract,
        coroutineDispatchers: CoroutineDispatchers
    ): SearchResultsPresenter = SearchResultsPresenter(view, searchResultsInteractor, coroutineDispatchers)
}

/**
 * Bindings of the publications tab of the search results.
 */
@Module
class SearchPublicationsModule(private val view: ArticleSearchResultsView) {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity. This provider must therefore run only after the fragment is attached.
     */
    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    @Provides
    fun provideSearchResultsInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        configurationRepository: ConfigurationRepository
    ): SearchResultsContract = SearchResultsInteractor(catalogApi, newsstandsDatabaseRepository, configurationRepository)

    /**
     * A bound reference to searchPublications tells the generic presenter which search to run,
     * with IssueView items. The return type is fully qualified because
     * search.presenter.SearchPresenter is imported under the same simple name.
     */
    @Provides
    fun provideSearchPresenter(
        searchResultsInteractor: SearchResultsContract,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): app.search2.SearchPresenter = SearchItemsPresenter<IssueView>(
        view,
        searchResultsInteractor::searchPublications,
        navigator,
        analyticsTracker,
        coroutineDispatchers
    )
}

/**
 * Bindings of the stories tab of the search results.
 */
@Module
class SearchStoriesModule(private val view: SearchResultsView<StoryView>) {

    /**
     * Same attachment requirement as in the publications module, since requireActivity throws for
     * a detached fragment.
     */
    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    @Provides
    fun provideSearchResultsInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        configurationRepository: ConfigurationRepository
    ): SearchResultsContract = SearchResultsInteractor(catalogApi, newsstandsDatabaseRepository, configurationRepository)

    /**
     * Identical to the publications provider except for the StoryView item type and the
     * searchStories reference.
     */
    @Provides
    fun provideSearchPresenter(
        searchResultsInteractor: SearchResultsContract,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): app.search2.SearchPresenter = SearchItemsPresenter<StoryView>(
        view,
        searchResultsInteractor::searchStories,
        navigator,
        analyticsTracker,
        coroutineDispatchers
    )
}
