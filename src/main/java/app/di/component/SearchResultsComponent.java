/*
 * Builds the search results presenter from four application component services and a search
 * results module, and sets it on SearchResultsFragment2. A caller takes a Builder from builder(),
 * supplies the module and the application component, calls build(), and then calls inject.
 * initialize only creates providers. The interactor and presenter are made when first requested
 * and kept for the component's lifetime, while the four application-level providers call the
 * application component anew on every get().
 */
package app.di.component;

import app.configuration.repository.ConfigurationRepository;
import app.coroutines.CoroutineDispatchers;
import app.di.module.SearchResultsModule;
import app.di.module.SearchResultsModule_ProvideSearchResultsInteractorFactory;
import app.di.module.SearchResultsModule_ProvideSearchResultsPresenterFactory;
import app.interactor.SearchResultsContract;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import app.search2.SearchResultsFragment2;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.presenter.SearchResultsPresenter;

/**
 * Object graph of the search results pager: catalog, database, configuration and dispatchers from
 * the application component; interactor and presenter from the module, kept once per instance.
 */
public final class SearchResultsComponent {
  /**
   * These are wrappers around the application component that keep no instance of their own.
   */
  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Wrapped in DoubleCheck: the first get() builds the value, and every later get() returns it.
   */
  private Provider<SearchResultsContract> searchResultsInteractorProvider;

  private Provider<SearchResultsPresenter> searchResultsPresenterProvider;

  /**
   * Reached only from Builder.build(), after both arguments have been checked for null.
   */
  private SearchResultsComponent(SearchResultsModule searchResultsModule, ApplicationComponent applicationComponent) {
    initialize(searchResultsModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(SearchResultsModule searchResultsModule, ApplicationComponent applicationComponent) {
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The interactor takes the catalog, database and configuration; the dispatchers go only to the
    // presenter.
    this.searchResultsInteractorProvider = DoubleCheck.provider(SearchResultsModule_ProvideSearchResultsInteractorFactory.create(searchResultsModule, catalogApiProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
    // Unlike the search tab components, this presenter receives no navigator or tracker, only the
    // cached interactor and the dispatchers.
    this.searchResultsPresenterProvider = DoubleCheck.provider(SearchResultsModule_ProvideSearchResultsPresenterFactory.create(searchResultsModule, searchResultsInteractorProvider, coroutineDispatchersProvider));
  }

  /**
   * Every call on one component hands out the same cached presenter, built through the initialize
   * chain on the first call.
   */
  public void inject(SearchResultsFragment2 instance) {
    instance.setSearchResultsPresenter(searchResultsPresenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private SearchResultsModule searchResultsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here; calling again replaces the earlier module.
     */
    public Builder searchResultsModule(SearchResultsModule searchResultsModule) {
      this.searchResultsModule = Preconditions.checkNotNull(searchResultsModule);
      return this;
    }

    /**
     * Also rejects null at once, so build() only has to catch parts that were never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the module before the application component and throws IllegalStateException naming
     * the missing class.
     */
    public SearchResultsComponent build() {
      Preconditions.checkBuilderRequirement(searchResultsModule, SearchResultsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new SearchResultsComponent(searchResultsModule, applicationComponent);
    }
  }

  /**
   * Each get() fetches the catalog from the application component's newsstandsBackendRepository().
   * A null result throws NullPointerException with the message below.
   */
  private static class CatalogApiProvider implements Provider<CatalogApi> {
    private final ApplicationComponent applicationComponent;

    CatalogApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the database repository on each get(), rejecting null with NullPointerException.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsDatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the configuration repository on each get(), rejecting null the same way.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the dispatchers the presenter factory needs on each get(), checked for null like the
   * others.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
