/*
 * Creates a SearchResultsPresenter from a search results contract and coroutine dispatchers. get()
 * obtains both from their providers and passes them, with the held module, to the static
 * provideSearchResultsPresenter. That method calls the module and rejects a null result.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.SearchResultsContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.SearchResultsPresenter;

/**
 * Supplies SearchResultsPresenter through SearchResultsModule.provideSearchResultsPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchResultsModule_ProvideSearchResultsPresenterFactory implements Factory<SearchResultsPresenter> {
  /**
   * This module's provideSearchResultsPresenter is invoked on every get().
   */
  private final SearchResultsModule module;

  private final Provider<SearchResultsContract> searchResultsInteractorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The constructor only assigns fields, so neither provider is called until get().
   */
  public SearchResultsModule_ProvideSearchResultsPresenterFactory(SearchResultsModule module, Provider<SearchResultsContract> searchResultsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.searchResultsInteractorProvider = searchResultsInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static SearchResultsModule_ProvideSearchResultsPresenterFactory create(SearchResultsModule module, Provider<SearchResultsContract> searchResultsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new SearchResultsModule_ProvideSearchResultsPresenterFactory(module, searchResultsInteractorProvider, coroutineDispatchersProvider);
  }

  public static SearchResultsPresenter provideSearchResultsPresenter(SearchResultsModule instance, SearchResultsContract searchResultsInteractor, CoroutineDispatchers coroutineDispatchers) {
    // checkNotNull throws NullPointerException carrying this message if the module returns null,
    // so a null presenter never leaves this method.
    return Preconditions.checkNotNull(instance.provideSearchResultsPresenter(searchResultsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsPresenter get() {
    // The interactor provider is asked before the dispatcher provider, and the module is called
    // again on each get() with whatever those providers return.
    return provideSearchResultsPresenter(module, searchResultsInteractorProvider.get(), coroutineDispatchersProvider.get());
  }
}
