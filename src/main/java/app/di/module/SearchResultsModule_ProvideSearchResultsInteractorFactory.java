/*
 * Creates a SearchResultsContract for SearchResultsModule. get() reads the catalog API, newsstands
 * database repository and configuration repository providers. The static
 * provideSearchResultsInteractor then runs the module method on those values and refuses a null
 * result. Nothing is built before get() is called.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.SearchResultsContract;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SearchResultsContract through SearchResultsModule.provideSearchResultsInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SearchResultsModule_ProvideSearchResultsInteractorFactory implements Factory<SearchResultsContract> {
  /**
   * This SearchResultsModule instance is supplied when the factory is built, and all construction
   * is delegated to its provideSearchResultsInteractor.
   */
  private final SearchResultsModule module;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * The constructor keeps the four references only; the providers are not invoked here, so
   * unresolved dependencies surface at get(), not at construction.
   */
  public SearchResultsModule_ProvideSearchResultsInteractorFactory(SearchResultsModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SearchResultsModule_ProvideSearchResultsInteractorFactory create(SearchResultsModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SearchResultsModule_ProvideSearchResultsInteractorFactory(module, catalogApiProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider);
  }

  public static SearchResultsContract provideSearchResultsInteractor(SearchResultsModule instance, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, ConfigurationRepository configurationRepository) {
    // A null module result raises NullPointerException with this message; otherwise the module's
    // value is returned unchanged.
    return Preconditions.checkNotNull(instance.provideSearchResultsInteractor(catalogApi, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsContract get() {
    // Three provider calls happen on every get(), in argument order, before the module is called;
    // an exception from any provider propagates and the module is skipped.
    return provideSearchResultsInteractor(module, catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
  }
}
