/*
 * Builds the thank-you page's object graph from an activity module, the page's module and an
 * application component, then gives ThankYouActivity its presenter. Builder checks that all three
 * parts are present, the private constructor wires the providers once, and inject pulls the
 * presenter through them. Six nested providers forward to application-component getters and throw
 * on a null result. The activity, navigator, launcher-shortcuts repository, shortcut controller,
 * SDK interactor and presenter are memoized with DoubleCheck, one instance each per component. Two
 * branches meet in the presenter: the App leads to the shortcuts repository, then the shortcut
 * controller, then the SDK interactor, while the activity leads to the navigator.
 */
package app.di.component;

import android.app.Activity;
import app.configuration.repository.ConfigurationRepository;
import app.coroutines.CoroutineDispatchers;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.di.module.CalnovoSdkInteractorFactory;
import app.di.module.LauncherShortcutsInteractorFactory;
import app.di.module.LauncherShortcutsRepositoryFactory;
import app.di.module.NavigatorFactory;
import app.di.module.ThankYouModule;
import app.di.module.ThankYouModule_ProvidePresenterFactory;
import app.interactor.CalnovoSdkInteractor;
import app.issue.toc.SingleIssueOrderView;
import app.issues.IssueManager;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.presentation.App;
import app.recommendations.RecommendationsRepository;
import app.shortcuts.data.LauncherShortcutsRepository;
import app.shortcuts.presentation.ShortcutController;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of the thank-you page: preferences, reader SDK, recommendations, configuration, app and
 * dispatchers from the application component; activity, navigator and reader facade from the
 * activity module; the presenter from the page's module.
 */
public final class ThankYouComponent {
  /**
   * Comes from userManagerRepository(); the presenter is its only consumer in this component.
   */
  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<IssueManager> issueManagerProvider;

  private Provider<App> appProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The memoized activity from the activity module; the navigator is built against this exact
   * instance.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider;

  /**
   * Filled by LauncherShortcutsInteractorFactory; the SDK interactor is its only consumer here.
   */
  private Provider<ShortcutController> shortcutControllerProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  /**
   * Holds a SingleIssueOrderView, which inject passes to setPresenter.
   */
  private Provider<SingleIssueOrderView> presenterProvider;

  /**
   * Reached only through Builder.build, after all three parts have been checked non-null.
   */
  private ThankYouComponent(ActivityModule2 activityModule, ThankYouModule thankYouModule, ApplicationComponent applicationComponent) {
    initialize(activityModule, thankYouModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(ActivityModule2 activityModule, ThankYouModule thankYouModule, ApplicationComponent applicationComponent) {
    this.userPreferencesProvider = new UserPreferencesProvider(applicationComponent);
    this.issueManagerProvider = new IssueManagerProvider(applicationComponent);
    this.appProvider = new AppProvider(applicationComponent);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The activity is cached, so the navigator and any other consumer in this component share one
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // The shortcuts repository is built from the App supplied by the application component, not
    // from the memoized activity.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.shortcutControllerProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, launcherShortcutsRepositoryProvider));
    // Joins two branches: the issue manager from the application component and the shortcut
    // controller built just above. Both fields must already be set when this factory captures
    // them.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, issueManagerProvider, shortcutControllerProvider));
    // Of the six providers the presenter takes, four forward to the application component on each
    // get(): preferences, recommendations, configuration and dispatchers. The navigator and the
    // SDK interactor are cached here.
    this.presenterProvider = DoubleCheck.provider(ThankYouModule_ProvidePresenterFactory.create(thankYouModule, userPreferencesProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsRepositoryProvider, configurationRepositoryProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call builds and caches the presenter; a second activity injected from the same
   * component receives that same presenter object.
   */
  public void inject(ThankYouActivity instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    /**
     * Set only through its setter, which throws NullPointerException at once on null.
     */
    private ActivityModule2 activityModule;

    private ThankYouModule thankYouModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A repeated call overwrites the earlier module; the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder thankYouModule(ThankYouModule thankYouModule) {
      this.thankYouModule = Preconditions.checkNotNull(thankYouModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset part, checked in this order: activity
     * module, page module, application component. For example, a builder missing both modules
     * reports ActivityModule2. Each build creates a separate component with its own cached
     * instances.
     */
    public ThankYouComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(thankYouModule, ThankYouModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ThankYouComponent(activityModule, thankYouModule, applicationComponent);
    }
  }

  /**
   * Forwards to userManagerRepository() on every get(), with no caching.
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
   * Supplies the App from app(); only the launcher-shortcuts repository consumes it here.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent applicationComponent;

    AppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to recommendationsRepository(); the presenter is its only consumer.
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
   * Each get() asks the application component for the dispatchers again; only the presenter
   * receives them.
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
