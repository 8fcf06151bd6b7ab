/*
 * Builds the stories tab's presenter from application component services plus a fragment module
 * and a search stories module, and sets it on StoriesFragment. A caller takes a Builder from
 * builder(), supplies all three parts, calls build(), and then calls inject. initialize only
 * creates providers. The fragment, navigator, interactor and presenter are made when first
 * requested and then kept for this component's lifetime, while the five application-level
 * providers ask the application component again on every get().
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.module.SearchStoriesModule;
import app.di.module.SearchStoriesModule_ProvideNavigatorFactory;
import app.di.module.SearchStoriesModule_ProvideSearchPresenterFactory;
import app.di.module.SearchStoriesModule_ProvideSearchResultsInteractorFactory;
import app.interactor.SearchResultsContract;
import app.navigation.Navigator;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import app.search2.SearchPresenter;
import app.search2.StoriesFragment;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of a search results tab: catalog, database, configuration, tracker and dispatchers
 * from the application component; fragment, navigator, interactor and presenter from the modules.
 */
public final class SearchStoriesComponent {
  /**
   * These five wrappers keep no instance, so each get() passes on whatever the application
   * component returns at that moment.
   */
  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * From here on each provider is wrapped in DoubleCheck. The first get() builds the value, and
   * later calls, from any thread, return that same instance.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SearchResultsContract> searchResultsInteractorProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Reached only from Builder.build(), after every argument has been checked for null.
   */
  private SearchStoriesComponent(FragmentModule fragmentModule, SearchStoriesModule searchStoriesModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, searchStoriesModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, SearchStoriesModule searchStoriesModule, ApplicationComponent applicationComponent) {
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Caching the fragment gives the navigator one stable Fragment object for the life of this
    // component.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    // The navigator is built from the stories module and the cached fragment alone.
    this.navigatorProvider = DoubleCheck.provider(SearchStoriesModule_ProvideNavigatorFactory.create(searchStoriesModule, fragmentProvider));
    // The interactor takes the catalog, database and configuration; the tracker and dispatchers
    // are held back for the presenter.
    this.searchResultsInteractorProvider = DoubleCheck.provider(SearchStoriesModule_ProvideSearchResultsInteractorFactory.create(searchStoriesModule, catalogApiProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
    // The presenter combines the cached interactor and navigator with the tracker and dispatchers.
    // Being cached too, it is shared by every inject call on this component.
    this.searchPresenterProvider = DoubleCheck.provider(SearchStoriesModule_ProvideSearchPresenterFactory.create(searchStoriesModule, searchResultsInteractorProvider, navigatorProvider, analyticsTrackerProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call builds the presenter through the chain from initialize. Later calls, even for
   * another StoriesFragment instance, get that same presenter.
   */
  public void inject(StoriesFragment instance) {
    instance.setSearchPresenter(searchPresenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private SearchStoriesModule searchStoriesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here rather than being stored; a repeated call
     * replaces the earlier part.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder searchStoriesModule(SearchStoriesModule searchStoriesModule) {
      this.searchStoriesModule = Preconditions.checkNotNull(searchStoriesModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the fragment module, then the search stories module, then the application component,
     * and throws IllegalStateException naming the missing class.
     */
    public SearchStoriesComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(searchStoriesModule, SearchStoriesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new SearchStoriesComponent(fragmentModule, searchStoriesModule, applicationComponent);
    }
  }

  /**
   * Each get() asks the application component's newsstandsBackendRepository() for the catalog. A
   * null result throws NullPointerException with the message below before any factory receives it.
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
   * Fetches the database repository on each get(), with null rejected by NullPointerException.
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
   * Returns the tracker from the application component's analytics repository method; a null
   * result throws NullPointerException.
   */
  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent applicationComponent;

    AnalyticsTrackerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatchers for the presenter factory, fetched from the application component on
   * each get() and checked for null.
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
