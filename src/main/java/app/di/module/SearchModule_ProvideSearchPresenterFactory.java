/*
 * Adapts SearchModule.provideSearchPresenter to Dagger's Factory interface. get() pulls a
 * SearchInteractor from its provider and passes it to the module. The module builds a new
 * SearchPresenter around the view the module was created with. The static method adds a null check
 * on the result.
 */
package app.di.module;

import app.interactor.SearchInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.SearchPresenter;

/**
 * Supplies SearchPresenter through SearchModule.provideSearchPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  private final SearchModule module;

  /**
   * Supplies the interactor given to each new presenter; whether it is shared depends on this
   * provider.
   */
  private final Provider<SearchInteractor> searchInteractorProvider;

  public SearchModule_ProvideSearchPresenterFactory(SearchModule module, Provider<SearchInteractor> searchInteractorProvider) {
    this.module = module;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module, Provider<SearchInteractor> searchInteractorProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, searchInteractorProvider);
  }

  public static SearchPresenter provideSearchPresenter(SearchModule instance, SearchInteractor searchInteractor) {
    // Throws a NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideSearchPresenter(searchInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPresenter get() {
    // Every call yields a new presenter bound to the same view.
    return provideSearchPresenter(module, searchInteractorProvider.get());
  }
}
