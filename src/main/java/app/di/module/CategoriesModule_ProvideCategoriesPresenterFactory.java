/*
 * Turns a CategoriesInteractor, a Navigator and CoroutineDispatchers into the CategoriesPresenter
 * binding via CategoriesModule.provideCategoriesPresenter. get() reads the three providers in that
 * order and passes them with the module to the static helper, which null-checks the result.
 * Because the module supplies its stored CategoriesView, each presenter this factory makes is
 * bound to that one view.
 */
package app.di.module;

import app.coroutines.CoroutineDispatchers;
import app.interactor.CategoriesInteractor;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.CategoriesPresenter;

/**
 * Supplies CategoriesPresenter through CategoriesModule.provideCategoriesPresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CategoriesModule_ProvideCategoriesPresenterFactory implements Factory<CategoriesPresenter> {
  private final CategoriesModule module;

  private final Provider<CategoriesInteractor> categoriesInteractorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public CategoriesModule_ProvideCategoriesPresenterFactory(CategoriesModule module, Provider<CategoriesInteractor> categoriesInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.categoriesInteractorProvider = categoriesInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Same arguments and order as the constructor; no check is made on them here.
   */
  public static CategoriesModule_ProvideCategoriesPresenterFactory create(CategoriesModule module, Provider<CategoriesInteractor> categoriesInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new CategoriesModule_ProvideCategoriesPresenterFactory(module, categoriesInteractorProvider, navigatorProvider, coroutineDispatchersProvider);
  }

  /**
   * A null result throws NullPointerException with this message; callers holding the three values
   * can use this directly.
   */
  public static CategoriesPresenter provideCategoriesPresenter(CategoriesModule instance, CategoriesInteractor categoriesInteractor, Navigator navigator, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideCategoriesPresenter(categoriesInteractor, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoriesPresenter get() {
    // Provider calls happen in argument order, so a failure in the interactor provider stops the
    // navigator and dispatchers from being read.
    return provideCategoriesPresenter(module, categoriesInteractorProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
