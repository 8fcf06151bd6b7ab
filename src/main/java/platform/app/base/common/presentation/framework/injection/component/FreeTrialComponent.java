/*
 * Assembles the free-trial activity's presenter from three parts collected by the nested Builder.
 * initialize turns nine application-component methods into adapter providers and builds the
 * activity and navigator from the activity module. It then asks the page module for the free-trial
 * interactor, an access-subscription validator and finally the presenter, which takes both of
 * them. The five DoubleCheck providers each create their object once and reuse it for this
 * component's life. The nine adapters call the application component on every get.
 */
package platform.app.base.common.presentation.framework.injection.component;

import android.app.Activity;
import app.configuration.repository.ConfigurationRepository;
import app.coroutines.CoroutineDispatchers;
import app.di.component.ApplicationComponent;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.di.module.NavigatorFactory;
import app.interactor.FreeTrialInteractor;
import app.issue.toc.FreeTrialActionView;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.regions.ResourcesRepository;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.SubscriptionApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import entitlement.validation.subscription.AccessSubscriptionValidationInteractor;
import javax.inject.Provider;
import platform.app.base.common.presentation.framework.injection.module.FreeTrialModule;
import platform.app.base.common.presentation.framework.injection.module.FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory;
import platform.app.base.common.presentation.framework.injection.module.FreeTrialModule_ProvideFreeTrialInteractorFactory;
import platform.app.base.common.presentation.framework.injection.module.FreeTrialModule_ProvidePresenterFactory;

/**
 * Object graph of the free-trial page: catalog, database, preferences, configuration, billing,
 * entitlement and fulfilment services, resources and dispatchers from the application component;
 * navigator from the activity module; interactors and presenter from the page's module.
 */
public final class FreeTrialComponent {
  /**
   * The nine providers from here through coroutineDispatchersProvider are unscoped adapters.
   * Whether repeated gets return the same object depends on the application component, not on this
   * one.
   */
  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<GoogleIapRepository> googleIapRepositoryProvider;

  private Provider<IssueAccessApi> issueAccessApiProvider;

  private Provider<SubscriptionApi> subscriptionApiProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<FreeTrialInteractor> freeTrialInteractorProvider;

  /**
   * FreeTrialModule builds this from three application-level services, instead of it being
   * requested from the application component, and DoubleCheck keeps one per component.
   */
  private Provider<AccessSubscriptionValidationInteractor> accessSubscriptionValidationInteractorProvider;

  /**
   * This is the only provider inject reads. Every other provider here is reached through the
   * presenter's factory inputs.
   */
  private Provider<FreeTrialActionView> presenterProvider;

  /**
   * Private, so instances come only from Builder.build, after all three parts have been checked.
   */
  private FreeTrialComponent(ActivityModule2 activityModule, FreeTrialModule freeTrialModule, ApplicationComponent applicationComponent) {
    initialize(activityModule, freeTrialModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(ActivityModule2 activityModule, FreeTrialModule freeTrialModule, ApplicationComponent applicationComponent) {
    // Each adapter only stores the application component here. It fetches its object when get is
    // called.
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    // The same preferences provider feeds both the interactor factory and the validator factory
    // below.
    this.userPreferencesProvider = new UserPreferencesProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponent);
    this.issueAccessApiProvider = new IssueAccessApiProvider(applicationComponent);
    this.subscriptionApiProvider = new SubscriptionApiProvider(applicationComponent);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // DoubleCheck keeps one Activity per component. The navigator built next receives this
    // provider, so both refer to the same instance.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // The interactor takes the catalog, database, preferences, configuration and billing
    // providers, in that order. It is created on first request and reused afterwards.
    this.freeTrialInteractorProvider = DoubleCheck.provider(FreeTrialModule_ProvideFreeTrialInteractorFactory.create(freeTrialModule, catalogApiProvider, newsstandsDatabaseRepositoryProvider, userPreferencesProvider, configurationRepositoryProvider, googleIapRepositoryProvider));
    // The validator gets the entitlement API, the fulfilment API and the preferences. These are
    // the same three inputs, in the same order, that AccessSubscriptionValidationInteractorImpl
    // takes.
    this.accessSubscriptionValidationInteractorProvider = DoubleCheck.provider(FreeTrialModule_ProvideAccessSubscriptionValidationInteractorFactory.create(freeTrialModule, issueAccessApiProvider, subscriptionApiProvider, userPreferencesProvider));
    // Takes five providers. The interactor, navigator and validator fields must already hold their
    // providers, or this factory captures null and fails when the presenter is first requested.
    this.presenterProvider = DoubleCheck.provider(FreeTrialModule_ProvidePresenterFactory.create(freeTrialModule, freeTrialInteractorProvider, resourcesRepositoryProvider, navigatorProvider, accessSubscriptionValidationInteractorProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call builds the presenter, and with it the interactor, validator and navigator.
   * Later calls on this component set that same presenter.
   */
  public void inject(FreeTrialActivity instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    /**
     * These fields stay null until their setters run, and build checks them in declaration order.
     */
    private ActivityModule2 activityModule;

    private FreeTrialModule freeTrialModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here. A setter that is never called is reported
     * by build instead.
     */
    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder freeTrialModule(FreeTrialModule freeTrialModule) {
      this.freeTrialModule = Preconditions.checkNotNull(freeTrialModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The constructor, and with it initialize, runs only after all three checks pass.
     */
    public FreeTrialComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(freeTrialModule, FreeTrialModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new FreeTrialComponent(activityModule, freeTrialModule, applicationComponent);
    }
  }

  /**
   * Adapts newsstandsBackendRepository to Provider<CatalogApi>. A null result throws
   * NullPointerException with the message below.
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
   * Database adapter; like the other adapters, it calls the application component again on every
   * get.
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

  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferences get() {
      // UserPreferences comes from userManagerRepository on the application component.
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
      // Configuration is used only by the interactor factory.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(),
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
      // The billing repository, like the configuration, reaches only the interactor.
      return Preconditions.checkNotNull(applicationComponent.googleIapRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IssueAccessApiProvider implements Provider<IssueAccessApi> {
    private final ApplicationComponent applicationComponent;

    IssueAccessApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessApi get() {
      // IssueAccessApi is read from entitlementApiRepository and goes only to the validator
      // factory.
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SubscriptionApiProvider implements Provider<SubscriptionApi> {
    private final ApplicationComponent applicationComponent;

    SubscriptionApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      // SubscriptionApi is read from fulfillmentApiRepository and also goes only to the validator
      // factory.
      return Preconditions.checkNotNull(applicationComponent.fulfillmentApiRepository(),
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
      // Resources go straight to the presenter factory, not through the interactor.
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      // Dispatchers reach only the presenter factory.
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
