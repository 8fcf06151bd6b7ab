/*
 * Builds an issue's table-of-contents object graph from an activity module, the screen's module
 * and an application component, then gives TocListActivity its presenter. Builder checks the three
 * parts, the private constructor wires the providers once, and inject pulls the presenter through
 * them. Six nested providers forward to application-component getters and throw on a null result.
 * The launcher-shortcuts repository, shortcut controller, SDK interactor, TOC interactor and
 * presenter are memoized with DoubleCheck. No activity or navigator is provided here: the activity
 * module is passed only to the shortcuts chain that ends in the SDK interactor.
 */
package app.di.component;

import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.module.ActivityModule2;
import app.di.module.CalnovoSdkInteractorFactory;
import app.di.module.LauncherShortcutsInteractorFactory;
import app.di.module.LauncherShortcutsRepositoryFactory;
import app.di.module.TocListModule;
import app.di.module.TocListModule_ProvidePresenterFactory;
import app.di.module.TocListModule_ProvideTocListInteractorFactory;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.TocListInteractor;
import app.issue.toc.TocPresenter;
import app.issues.IssueManager;
import app.presentation.App;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import app.shortcuts.data.LauncherShortcutsRepository;
import app.shortcuts.presentation.ShortcutController;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of an issue's table of contents: catalog, database, tracker, reader SDK, app and
 * dispatchers from the application component; the reader facade from the activity module;
 * interactor and presenter from the screen's module.
 */
public final class TocListComponent {
  /**
   * Catalog, database and tracker reach only the TOC interactor, never the presenter directly.
   */
  private Provider<CatalogApi> catalogApiProvider;

  private Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<IssueManager> issueManagerProvider;

  private Provider<App> appProvider;

  /**
   * Dispatchers go straight to the presenter.
   */
  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider;

  /**
   * Filled by LauncherShortcutsInteractorFactory; the SDK interactor is its only consumer.
   */
  private Provider<ShortcutController> shortcutControllerProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private Provider<TocListInteractor> tocListInteractorProvider;

  private Provider<TocPresenter> presenterProvider;

  /**
   * Reached only through Builder.build, after all three parts have been checked non-null.
   */
  private TocListComponent(ActivityModule2 activityModule, TocListModule tocListModule, ApplicationComponent applicationComponent) {
    initialize(activityModule, tocListModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(ActivityModule2 activityModule, TocListModule tocListModule, ApplicationComponent applicationComponent) {
    this.catalogApiProvider = new CatalogApiProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.issueManagerProvider = new IssueManagerProvider(applicationComponent);
    this.appProvider = new AppProvider(applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // The shortcuts chain starts from the App supplied by the application component; the activity
    // module is passed to each factory, but no activity object is created in this graph.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModule, appProvider));
    this.shortcutControllerProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModule, launcherShortcutsRepositoryProvider));
    // Needs the issue manager and the shortcut controller set above, so those two fields must be
    // assigned before this line.
    this.calnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModule, issueManagerProvider, shortcutControllerProvider));
    // Its three providers are plain forwards, so every get() on them calls the application
    // component again; only the interactor itself is cached.
    this.tocListInteractorProvider = DoubleCheck.provider(TocListModule_ProvideTocListInteractorFactory.create(tocListModule, catalogApiProvider, newsstandsDatabaseRepositoryProvider, analyticsTrackerProvider));
    // Combines the TOC interactor, the SDK interactor and the dispatchers; because both
    // interactors are memoized, the presenter shares them with any other consumer in this
    // component.
    this.presenterProvider = DoubleCheck.provider(TocListModule_ProvidePresenterFactory.create(tocListModule, tocListInteractorProvider, calnovoSdkInteractorProvider, coroutineDispatchersProvider));
  }

  /**
   * The first call builds and caches the presenter; a second activity injected from the same
   * component receives that same object.
   */
  public void inject(TocListActivity instance) {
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

    private TocListModule tocListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A repeated call overwrites the earlier module; the builder is returned for chaining.
     */
    public Builder tocListModule(TocListModule tocListModule) {
      this.tocListModule = Preconditions.checkNotNull(tocListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset part, checked in this order: activity
     * module, TOC module, application component. For example, a builder given only the TOC module
     * reports ActivityModule2.
     */
    public TocListComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(tocListModule, TocListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new TocListComponent(activityModule, tocListModule, applicationComponent);
    }
  }

  /**
   * Forwards to newsstandsBackendRepository() on every get() and null-checks the result.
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
   * The tracker comes from calnovoAnalyticsRepository(); in this component only the TOC interactor
   * receives it.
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
   * Supplies the IssueManager from calnovoSdkRepository(); the SDK interactor is its only
   * consumer.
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
   * Supplies the App from app(); only the launcher-shortcuts repository consumes it.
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
