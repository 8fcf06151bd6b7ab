/*
 * Assembles a SearchPresenter for SearchStoriesModule from a search results contract, a navigator,
 * an analytics tracker and coroutine dispatchers. get() draws one value from each provider and
 * gives them, with the stored module, to the static provideSearchPresenter. That method runs the
 * module method and throws on a null result. The constructor and create only keep references.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.interactor.SearchResultsContract;
import app.navigation.Navigator;
import app.search2.SearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SearchPresenter through SearchStoriesModule.provideSearchPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchStoriesModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  /**
   * Holds the SearchStoriesModule that performs the construction; it is set once and used by every
   * get().
   */
  private final SearchStoriesModule module;

  private final Provider<SearchResultsContract> searchResultsInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public SearchStoriesModule_ProvideSearchPresenterFactory(SearchStoriesModule module, Provider<SearchResultsContract> searchResultsInteractorProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.searchResultsInteractorProvider = searchResultsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same five arguments and returning a new
   * factory each time.
   */
  public static SearchStoriesModule_ProvideSearchPresenterFactory create(SearchStoriesModule module, Provider<SearchResultsContract> searchResultsInteractorProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new SearchStoriesModule_ProvideSearchPresenterFactory(module, searchResultsInteractorProvider, navigatorProvider, analyticsTrackerProvider, coroutineDispatchersProvider);
  }

  public static SearchPresenter provideSearchPresenter(SearchStoriesModule instance, SearchResultsContract searchResultsInteractor, Navigator navigator, AnalyticsTracker analyticsTracker, CoroutineDispatchers coroutineDispatchers) {
    // Returns the module's presenter as it is; a null value raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSearchPresenter(searchResultsInteractor, navigator, analyticsTracker, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPresenter get() {
    // Each get() queries all four providers again, in parameter order, before calling the module;
    // if one of them fails, the call stops and the later providers are not queried.
    return provideSearchPresenter(module, searchResultsInteractorProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), coroutineDispatchersProvider.get());
  }
}
