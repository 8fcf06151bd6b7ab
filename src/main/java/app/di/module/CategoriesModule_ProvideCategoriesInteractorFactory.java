/*
 * Turns a CatalogApi and a NewsstandsDatabaseRepository into the CategoriesInteractor binding via
 * CategoriesModule.provideCategoriesInteractor, which builds a CategoriesInteractorImpl from them.
 * The providers are stored once at construction; get() reads both and passes them with the module
 * to the static helper, which turns a null result into NullPointerException.
 */
package app.di.module;

import app.interactor.CategoriesInteractor;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CategoriesInteractor through CategoriesModule.provideCategoriesInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CategoriesModule_ProvideCategoriesInteractorFactory implements Factory<CategoriesInteractor> {
  /**
   * Any CategoriesModule works here, since its interactor method ignores the view the module
   * holds.
   */
  private final CategoriesModule module;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  public CategoriesModule_ProvideCategoriesInteractorFactory(CategoriesModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider) {
    this.module = module;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
  }

  public static CategoriesModule_ProvideCategoriesInteractorFactory create(CategoriesModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider) {
    return new CategoriesModule_ProvideCategoriesInteractorFactory(module, catalogApiProvider, newsstandsDatabaseRepositoryProvider);
  }

  /**
   * Callable directly when both dependencies are already at hand, bypassing the providers.
   */
  public static CategoriesInteractor provideCategoriesInteractor(CategoriesModule instance, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository) {
    return Preconditions.checkNotNull(instance.provideCategoriesInteractor(catalogApi, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoriesInteractor get() {
    // The CatalogApi provider is read before the database repository provider, matching the module
    // method's parameter order.
    return provideCategoriesInteractor(module, catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get());
  }
}
