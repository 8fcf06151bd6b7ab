/*
 * Builds the explore list's object graph from a fragment module, a list module and an application
 * component, then gives StoryListFragment its presenter. Builder collects and checks the three
 * parts. The private constructor wires every provider once in initialize, and inject pulls the
 * presenter through that chain. Eight nested providers forward to application-component getters
 * and throw on a null result. The fragment, both interactors and the presenter are wrapped in
 * DoubleCheck, so each is built at most once per component and then shared. The list module's
 * isLatestNews flag, read during wiring, decides which articles source the featured-articles
 * interactor receives.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.module.StoryListModule;
import app.di.module.StoryListModule_ProvideCalnovoSdkInteractorFactory;
import app.di.module.StoryListModule_ProvideFeaturedArticlesInteractorFactory;
import app.di.module.StoryListModule_ProvideStoryListPresenterFactory;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.FeaturedArticlesInteractor;
import app.issues.IssueManager;
import app.remote.ArticlesApi;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.story.view.StoryListView;
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryListFragment;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of the explore list: APIs, database, tracker, configuration, reader SDK, converter and
 * dispatchers from the application component; fragment, interactors and presenter from the modules.
 */
public final class StoryListComponent {
  /**
   * A plain forwarding provider with no caching here, so each get() asks the application component
   * again.
   */
  private Provider<ArticlesApi> articlesApiProvider;

  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<IssueManager> issueManagerProvider;

  private Provider<NewsstandsConverter> newsstandsConverterProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Memoized: the first get() builds the fragment through the fragment module's factory, and every
   * later get() returns that same object.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<FeaturedArticlesInteractor> featuredArticlesInteractorProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * The type is StoryListView, and inject hands it to setStoryListPresenter; being memoized, every
   * inject on this component sets the same instance.
   */
  private Provider<StoryListView> storyListPresenterProvider;

  /**
   * Reached only through Builder.build, which has already rejected any missing part, so initialize
   * never receives a null argument.
   */
  private StoryListComponent(FragmentModule fragmentModule, StoryListModule storyListModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, storyListModule, applicationComponent);
  }

  /**
   * Each call returns a new, empty builder; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, StoryListModule storyListModule, ApplicationComponent applicationComponent) {
    // isLatestNews is read once here and copied into the provider as a boolean, so changing the
    // module afterwards does not switch the article source for this component.
    this.articlesApiProvider = new ArticlesApiProvider(applicationComponent, storyListModule.isLatestNews());
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.issueManagerProvider = new IssueManagerProvider(applicationComponent);
    this.newsstandsConverterProvider = new NewsstandsConverterProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // DoubleCheck.provider only wraps the factory; the fragment is obtained on the first get() and
    // cached for the life of this component.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    // The featured-articles interactor takes five providers, all assigned above; CatalogApi and
    // the database reach the presenter only through this interactor.
    this.featuredArticlesInteractorProvider = DoubleCheck.provider(StoryListModule_ProvideFeaturedArticlesInteractorFactory.create(storyListModule, articlesApiProvider, catalogApiProvider, newsstandsDatabaseRepositoryProvider, analyticsTrackerProvider, configurationRepositoryProvider));
    // The SDK interactor is tied to this component's single fragment instance;
    // IssueManagerProvider does no caching of its own, so any reuse of the issue manager depends
    // on the application component.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(StoryListModule_ProvideCalnovoSdkInteractorFactory.create(storyListModule, fragmentProvider, issueManagerProvider));
    // Top of the chain: both interactor providers it receives are memoized, so the presenter and
    // any other consumer in this component share one instance of each.
    this.storyListPresenterProvider = DoubleCheck.provider(StoryListModule_ProvideStoryListPresenterFactory.create(storyListModule, featuredArticlesInteractorProvider, calnovoSdkInteractorProvider, newsstandsConverterProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call builds and caches the presenter; a second fragment injected from the same
   * component receives that same presenter object.
   */
  public void inject(StoryListFragment instance) {
    instance.setStoryListPresenter(storyListPresenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    /**
     * Set only through its setter, which rejects null at once with a NullPointerException instead
     * of waiting for build().
     */
    private FragmentModule fragmentModule;

    private StoryListModule storyListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Calling a setter again overwrites the earlier value; each setter returns the builder for
     * chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder storyListModule(StoryListModule storyListModule) {
      this.storyListModule = Preconditions.checkNotNull(storyListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the parts in field order and throws IllegalStateException for the first one still
     * unset; for example, a builder given only the application component fails on FragmentModule.
     * Building twice yields two components with separate memoized instances.
     */
    public StoryListComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(storyListModule, StoryListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new StoryListComponent(fragmentModule, storyListModule, applicationComponent);
    }
  }

  /**
   * The latest news come from the publisher's news feed (newsRepository), the featured articles from the
   * storefront list (articlesRepository).
   */
  private static class ArticlesApiProvider implements Provider<ArticlesApi> {
    private final ApplicationComponent applicationComponent;

    private final boolean isLatestNews;

    ArticlesApiProvider(ApplicationComponent applicationComponent, boolean isLatestNews) {
      this.applicationComponent = applicationComponent;
      this.isLatestNews = isLatestNews;
    }

    @Override
    public ArticlesApi get() {
      // The null check runs on every call, so a null from whichever getter was chosen throws
      // NullPointerException here instead of reaching the interactor.
      return Preconditions.checkNotNull(
          isLatestNews ? applicationComponent.newsRepository() : applicationComponent.articlesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to newsstandsBackendRepository(); in this component only the featured-articles
   * interactor receives it.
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
   * Not cached: every get() calls the application component's getter again and null-checks the
   * result.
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
   * The tracker comes from calnovoAnalyticsRepository(); like the other forwarding providers, it
   * throws NullPointerException on a null result.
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
   * Supplies the IssueManager from calnovoSdkRepository(); in this component it feeds only the SDK
   * interactor.
   */
  private static class IssueManagerProvider implements Provider<IssueManager> {
    private final ApplicationComponent applicationComponent;

    IssueManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the NewsstandsConverter from provideCydenexConverter(); it goes straight to the
   * presenter rather than through an interactor.
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final ApplicationComponent applicationComponent;

    NewsstandsConverterProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      return Preconditions.checkNotNull(applicationComponent.provideCydenexConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Dispatchers are passed to the presenter alone, and each get() asks the application component
   * again.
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
