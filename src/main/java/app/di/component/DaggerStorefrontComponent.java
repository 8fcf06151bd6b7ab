/*
 * Wires the storefront fragment to its presenter through a chain of Dagger providers. The Builder
 * collects two modules and the application component, the constructor passes them to initialize(),
 * and initialize() links the providers so that the presenter depends on three interactors, the
 * navigator, the configuration repository and the dispatchers. After construction only provider
 * objects exist. The DoubleCheck wrappers build their value on the first get() and return that
 * same object afterwards, while the nested provider classes forward each get() to the application
 * component. inject() is the one method here that pulls the chain: it asks for the presenter and
 * sets it on the fragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.module.StorefrontModule;
import app.di.module.StorefrontModule_ProvideCalnovoSdkInteractorFactory;
import app.di.module.StorefrontModule_ProvideNavigatorFactory;
import app.di.module.StorefrontModule_ProvideRecommendationsInteractorFactory;
import app.di.module.StorefrontModule_ProvideStorefrontInteractorFactory;
import app.di.module.StorefrontModule_ProvideStorefrontPresenterFactory;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.RecommendationsInteractor;
import app.interactor.StorefrontInteractor;
import app.issues.IssueManager;
import app.navigation.Navigator;
import app.recommendations.RecommendationsRepository;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import storefront.presentation.StorefrontPresenter;

import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment;
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment_MembersInjector;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the storefront screen's objects. Repositories, the catalog API and the dispatchers come
 * from the application component; the fragment, navigator, interactors and presenter are built
 * from the modules and kept once per instance of this class.
 */
public final class DaggerStorefrontComponent implements StorefrontComponent {
  /**
   * The navigator factory and the reader SDK interactor factory both take this cached provider, so
   * whichever of them asks gets the same Fragment object.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Filled from applicationComponent.newsstandsBackendRepository() and not cached here, so whether
   * the CatalogApi is shared depends on that method.
   */
  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<StorefrontInteractor> provideStorefrontInteractorProvider;

  /**
   * Only the reader SDK interactor factory takes this provider. It reads the IssueManager from
   * calnovoSdkRepository().
   */
  private Provider<IssueManager> calnovoSdkRepositoryProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  /**
   * Two factories take this provider: the recommendations interactor and the presenter. Because it
   * is not cached, each of their get() calls reaches the application component again.
   */
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<RecommendationsInteractor> provideRecommendationsInteractorProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Top of the graph: building the presenter pulls the three interactors and the navigator, and
   * through them the fragment, all from the cached providers above.
   */
  private Provider<StorefrontPresenter> provideStorefrontPresenterProvider;

  /**
   * Only Builder.build() calls this, after checking all three arguments, so initialize() does no
   * null checks of its own.
   */
  private DaggerStorefrontComponent(FragmentModule fragmentModule,
      StorefrontModule storefrontModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, storefrontModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider field's current value is captured when passed to a factory, so every
   * provider is assigned before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, StorefrontModule storefrontModule,
      ApplicationComponent applicationComponent) {
    // Assigned first because the navigator and reader SDK interactor factories below are handed
    // this field's current value. Moved below the navigator assignment, the navigator factory
    // would receive null.
    this.fragmentProvider = DoubleCheck.provider(
        FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    this.provideNavigatorProvider = DoubleCheck.provider(
        StorefrontModule_ProvideNavigatorFactory.create(storefrontModule, fragmentProvider));
    // The three inputs of the storefront interactor are plain forwarding providers with no
    // DoubleCheck, so this class keeps no instance of them.
    this.newsstandsBackendRepositoryProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsTrackerProvider(applicationComponent);
    // Cached: the first request builds the storefront interactor from the catalog API, the
    // database repository and the tracker, and every later request gets that object.
    this.provideStorefrontInteractorProvider = DoubleCheck.provider(
        StorefrontModule_ProvideStorefrontInteractorFactory.create(storefrontModule,
            newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider,
            calnovoAnalyticsRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new IssueManagerProvider(applicationComponent);
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(
        StorefrontModule_ProvideCalnovoSdkInteractorFactory.create(storefrontModule,
            fragmentProvider, calnovoSdkRepositoryProvider));
    // Configuration feeds both the recommendations interactor and the presenter, so it is assigned
    // before both factories.
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.provideRecommendationsInteractorProvider = DoubleCheck.provider(
        StorefrontModule_ProvideRecommendationsInteractorFactory.create(storefrontModule,
            recommendationsRepositoryProvider, configurationRepositoryProvider));
    // Only the presenter needs the dispatchers, so this is the last input assigned before it.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Assigned last because its factory takes six of the providers above plus the module. With
    // DoubleCheck, one presenter exists per component instance, built at the first inject().
    this.provideStorefrontPresenterProvider = DoubleCheck.provider(
        StorefrontModule_ProvideStorefrontPresenterFactory.create(storefrontModule,
            provideStorefrontInteractorProvider, provideNavigatorProvider,
            provideCalnovoSdkInteractorProvider, provideRecommendationsInteractorProvider,
            configurationRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * A second fragment injected through the same component receives the same presenter object,
   * because the provider caches it.
   */
  @Override
  public void inject(StorefrontFragment fragment) {
    injectStorefrontFragment(fragment);
  }

  /**
   * Sets the presenter through the members injector and returns the argument itself; inject()
   * ignores that return value.
   */
  private StorefrontFragment injectStorefrontFragment(StorefrontFragment instance) {
    StorefrontFragment_MembersInjector.injectPresenter(instance,
        provideStorefrontPresenterProvider.get());
    return instance;
  }

  /**
   * All three parts are required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private StorefrontModule storefrontModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException at once on null. So a null field at build() means the setter was
     * not called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder storefrontModule(StorefrontModule storefrontModule) {
      this.storefrontModule = Preconditions.checkNotNull(storefrontModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in the order fragment module, storefront module, application component. With only
     * the application component set, the IllegalStateException names FragmentModule. Each call
     * creates a new component with its own set of cached objects.
     */
    public StorefrontComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(storefrontModule, StorefrontModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerStorefrontComponent(fragmentModule, storefrontModule, applicationComponent);
    }
  }

  /**
   * Forwards every get() to the application component and caches nothing. A null from
   * newsstandsBackendRepository() becomes a NullPointerException with the message below instead of
   * flowing into the interactor.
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
   * Same forwarding for newsstandsDatabaseRepository(); the value goes to the storefront
   * interactor alongside the catalog API and the tracker.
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
   * Reads calnovoAnalyticsRepository(); the storefront interactor is the only consumer in this
   * class.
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
   * Reads calnovoSdkRepository() for the reader SDK interactor.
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
   * Reads recommendationsRepository(); only the recommendations interactor factory takes this
   * provider.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsRepository> {
    private final ApplicationComponent applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.recommendationsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads configurationRepository() on every get(), for both the recommendations interactor and
   * the presenter.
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
   * Reads provideCoroutineDispatchers(); the presenter factory is the only consumer.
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
