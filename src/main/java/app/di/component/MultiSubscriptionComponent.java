/*
 * Connects the multi-subscription dialog to a presenter typed MagazineSubscriptionView. Eighteen
 * forwarding providers read services, repositories and two integer ids from the application
 * component, and only the fragment and the presenter are wrapped in DoubleCheck. initialize()
 * assigns all of them, then hands the fragment plus the eighteen providers to the presenter
 * factory. The whole dependency set is therefore fixed at construction, although nothing is built
 * until inject() first asks for the presenter, which it then passes to the dialog's setPresenter.
 */
package app.di.component;

import androidx.fragment.app.Fragment;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.module.MultiSubscriptionModule;
import app.di.module.MultiSubscriptionModule_ProvidePresenterFactory;
import app.issue.toc.MagazineSubscriptionView;
import app.issues.IssueManager;
import app.prefs.UserPreferences;
import app.recommendations.RecommendationsRepository;
import app.regions.RegionsRepository;
import app.regions.ResourcesRepository;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.PaymentApi;
import app.remote.SubscriptionApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.AuthenticationDatabaseRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule_Fragment$reader_releaseFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of the subscription options dialog: every service and repository from the
 * application component, the fragment from its module, the presenter from the dialog's module.
 */
public final class MultiSubscriptionComponent {
  /**
   * A value's source is the application component method called in its nested provider class, and
   * that method's name need not match the field type. For example, UserPreferences comes from
   * userManagerRepository().
   */
  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<PaymentApi> paymentApiProvider;

  private Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueAccessApi> issueAccessApiProvider;

  private Provider<SubscriptionApi> subscriptionApiProvider;

  private Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<RegionsRepository> regionsRepositoryProvider;

  private Provider<GoogleIapRepository> googleIapRepositoryProvider;

  /**
   * Both ids share the type Provider<Integer>, so the compiler cannot tell them apart. Only their
   * positions in the presenter factory call keep the project id and the application id from being
   * swapped.
   */
  private Provider<Integer> projectIdProvider;

  private Provider<Integer> applicationIdProvider;

  private Provider<IssueManager> issueManagerProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The only module-built input besides the presenter; cached so that repeated requests within
   * this component get one Fragment.
   */
  private Provider<Fragment> fragmentProvider;

  /**
   * Cached per component instance, and built on the first inject() from all nineteen providers
   * above.
   */
  private Provider<MagazineSubscriptionView> presenterProvider;

  /**
   * Only Builder.build() calls this, after checking all three parts.
   */
  private MultiSubscriptionComponent(FragmentModule fragmentModule, MultiSubscriptionModule multiSubscriptionModule, ApplicationComponent applicationComponent) {
    initialize(fragmentModule, multiSubscriptionModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(FragmentModule fragmentModule, MultiSubscriptionModule multiSubscriptionModule, ApplicationComponent applicationComponent) {
    // None of the eighteen application-component providers depends on another, so their order
    // among themselves does not matter. They only have to precede the presenter factory.
    this.userPreferencesProvider = new UserPreferencesProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.paymentApiProvider = new PaymentApiProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.issueAccessApiProvider = new IssueAccessApiProvider(applicationComponent);
    this.subscriptionApiProvider = new SubscriptionApiProvider(applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.regionsRepositoryProvider = new RegionsRepositoryProvider(applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponent);
    this.projectIdProvider = new ProjectIdProvider(applicationComponent);
    this.applicationIdProvider = new ApplicationIdProvider(applicationComponent);
    this.issueManagerProvider = new IssueManagerProvider(applicationComponent);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponent);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Depends only on the fragment module, so it can sit anywhere before the presenter line.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_Fragment$reader_releaseFactory.create(fragmentModule));
    // Nineteen providers follow the module by position: the fragment first, then the application
    // providers in field order. Adding a dependency takes a field, a nested provider class, an
    // assignment above and an argument here at the matching position of create(). The two Integer
    // providers, fourteenth and fifteenth, are where a wrong order still compiles.
    this.presenterProvider = DoubleCheck.provider(MultiSubscriptionModule_ProvidePresenterFactory.create(multiSubscriptionModule, fragmentProvider, userPreferencesProvider, configurationRepositoryProvider, paymentApiProvider, authenticationDatabaseRepositoryProvider, catalogApiProvider, newsstandsDatabaseRepositoryProvider, issueAccessApiProvider, subscriptionApiProvider, projectConfigurationRepositoryProvider, analyticsTrackerProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider, issueManagerProvider, recommendationsRepositoryProvider, resourcesRepositoryProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call runs the presenter factory. Later calls on the same component return the cached
   * presenter without asking the factory again.
   */
  public void inject(MultiSubscriptionDialog instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MultiSubscriptionModule multiSubscriptionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder multiSubscriptionModule(MultiSubscriptionModule multiSubscriptionModule) {
      this.multiSubscriptionModule = Preconditions.checkNotNull(multiSubscriptionModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in the order fragment module, subscription module, application component. With
     * only the fragment module set, the IllegalStateException names MultiSubscriptionModule. The
     * setters already reject null arguments with NullPointerException.
     */
    public MultiSubscriptionComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(multiSubscriptionModule, MultiSubscriptionModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new MultiSubscriptionComponent(fragmentModule, multiSubscriptionModule, applicationComponent);
    }
  }

  /**
   * Each nested provider forwards get() to one application component method and keeps no value, so
   * the application component decides whether repeated calls share an instance. A null result
   * becomes a NullPointerException carrying the message below.
   */
  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(),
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
   * PaymentApi comes from commerceApiRepository().
   */
  private static class PaymentApiProvider implements Provider<PaymentApi> {
    private final ApplicationComponent applicationComponent;

    PaymentApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationDatabaseRepositoryProvider implements Provider<AuthenticationDatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationDatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * CatalogApi comes from newsstandsBackendRepository(), the same method the storefront component
   * uses for it.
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
   * IssueAccessApi comes from entitlementApiRepository().
   */
  private static class IssueAccessApiProvider implements Provider<IssueAccessApi> {
    private final ApplicationComponent applicationComponent;

    IssueAccessApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessApi get() {
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * SubscriptionApi comes from fulfillmentApiRepository().
   */
  private static class SubscriptionApiProvider implements Provider<SubscriptionApi> {
    private final ApplicationComponent applicationComponent;

    SubscriptionApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      return Preconditions.checkNotNull(applicationComponent.fulfillmentApiRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProjectConfigurationRepositoryProvider implements Provider<ProjectConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProjectConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * RegionsRepository comes from countriesRepository().
   */
  private static class RegionsRepositoryProvider implements Provider<RegionsRepository> {
    private final ApplicationComponent applicationComponent;

    RegionsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RegionsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.countriesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GoogleIapRepositoryProvider implements Provider<GoogleIapRepository> {
    private final ApplicationComponent applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleIapRepository get() {
      return Preconditions.checkNotNull(applicationComponent.googleIapRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getProjectId(); this is the fourteenth provider in the presenter factory call, just
   * ahead of the application id.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent applicationComponent;

    ProjectIdProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return Preconditions.checkNotNull(applicationComponent.getProjectId(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getApplicationId(); this is the fifteenth provider in the presenter factory call.
   */
  private static class ApplicationIdProvider implements Provider<Integer> {
    private final ApplicationComponent applicationComponent;

    ApplicationIdProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return Preconditions.checkNotNull(applicationComponent.getApplicationId(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * IssueManager comes from calnovoSdkRepository(), as in the forbidden-download and storefront
   * components.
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

  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final ApplicationComponent applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The dispatchers are the last provider argument of the presenter factory.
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
