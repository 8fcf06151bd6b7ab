/*
 * Wires the home screen's dependencies. Builder.build checks all three parts and calls the
 * constructor, which runs initialize once to chain the providers together; nothing is built at
 * that point. Each value is made at the first get() that needs it. Providers wrapped by scoped()
 * build once and then return that same instance. The plain lambdas call the application component
 * on every get() and throw NullPointerException if it returns null. inject hands the presenter and
 * recent-search providers to the activity's injector.
 */
package com.calnovo.baseapplication.common.presentation.core.di.component;

import android.app.Activity;
import android.app.Application;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.di.component.ApplicationComponent;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.home.presenter.HomePresenter;
import app.interactor.ArchiveSyncRepository;
import app.interactor.CalnovoSdkInteractor;
import app.interactor.HomeInteractor;
import app.interactor.IssuesDataSource;
import app.navigation.Navigator;
import app.prefs.UserPreferences;
import app.remote.CatalogApi;
import app.remote.IssueAccessApi;
import app.remote.SubscriptionApi;
import app.repository.billing.GoogleIapRepository;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.database.ProjectConfigurationRepository;
import app.repository.localytics.LocalyticsRepository;
import app.search.RecentSearchStore;

import com.calnovo.baseapplication.common.data.search.RecentSearchHistory;

import com.calnovo.baseapplication.common.presentation.core.di.module.HomeModule;
import com.calnovo.baseapplication.common.presentation.home.service.ConnectivityServiceConnection;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import entitlement.CydenexInteractor;
import entitlement.mapper.IssueDetailMapper;
import entitlement.validation.ValidationInteractor;

import javax.inject.Provider;

/**
 * Object graph of the home screen, in the form of a generated Dagger component. Repositories come
 * from the application component and are looked up on each get(); the screen's own bindings are
 * built from HomeModule and kept once per instance of this class.
 */
public final class HomeComponent {
  /**
   * Scoped, so the navigator, the SDK interactor and the recent-search store all get the same
   * Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Not scoped: every get() asks the application component again, so any caching is up to that
   * component.
   */
  private Provider<UserPreferences> userManagerRepositoryProvider;

  private Provider<LocalyticsRepository> localyticsRepositoryProvider;

  /**
   * Scoped: one home interactor per component.
   */
  private Provider<HomeInteractor> provideHomeInteractorProvider;

  /**
   * An application-level lookup; it is repeated on every get().
   */
  private Provider<ConnectivityServiceConnection> connectivityServiceConnectionProvider;

  /**
   * Scoped, and read by both the issues data source and the presenter, so those two share a single
   * SDK interactor.
   */
  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  private Provider<IssuesDataSource> provideIssuesDataSourceProvider;

  private Provider<ValidationInteractor> provideValidationInteractorProvider;

  private Provider<CydenexInteractor> provideCydenexInteractorProvider;

  /**
   * Scoped; built on the first get() and kept from then on.
   */
  private Provider<IssueDetailMapper> provideIssueMapperProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<Application> applicationProvider;

  /**
   * Scoped; the first get() builds every scoped dependency the presenter needs that does not exist
   * yet.
   */
  private Provider<HomePresenter> provideHomePresenterProvider;

  /**
   * Scoped: one recent-search store per component.
   */
  private Provider<RecentSearchStore> recentSearchStoreProvider;

  /**
   * Reached only through Builder.build, which has already checked that all three arguments are
   * non-null.
   */
  private HomeComponent(HomeModule homeModule, ActivityModule2 activityModule,
      ApplicationComponent applicationComponent) {
    initialize(homeModule, activityModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider is assigned before the lines that read it.
   */
  private void initialize(final HomeModule homeModule, final ActivityModule2 activityModule,
      final ApplicationComponent applicationComponent) {
    // The activity comes from the activity module through ActivityFactory, and is kept after the
    // first get().
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.provideNavigatorProvider = scoped(
        () -> Preconditions.checkNotNull(homeModule.provideNavigator(activityProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    // Application-level repositories are wrapped as lambdas here, so they are not looked up until
    // a scoped binding first needs them.
    this.userManagerRepositoryProvider = () -> Preconditions.checkNotNull(
        applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    this.localyticsRepositoryProvider = () -> Preconditions.checkNotNull(
        applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    this.provideHomeInteractorProvider = scoped(
        () -> homeModule.provideHomeInteractor(userManagerRepositoryProvider.get(), localyticsRepositoryProvider.get()));
    this.connectivityServiceConnectionProvider = () -> Preconditions.checkNotNull(
        applicationComponent.connectivityServiceConnection(), "Cannot return null from a non-@Nullable component method");
    // The repository from calnovoSdkRepository() is read at the first get() and goes to the module
    // as the interactor's issue manager.
    this.provideCalnovoSdkInteractorProvider = scoped(
        () -> homeModule.provideCalnovoSdkInteractor(activityProvider.get(), applicationComponent.calnovoSdkRepository()));
    // Locals, not fields: only the lambdas below read them, and each lambda keeps its own
    // reference to them.
    final Provider<CatalogApi> catalogApiProvider = () -> Preconditions.checkNotNull(
        applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider = () -> Preconditions.checkNotNull(
        applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    final Provider<ArchiveSyncRepository> archiveInteractorProvider = () -> Preconditions.checkNotNull(
        applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method");
    final Provider<AnalyticsTracker> analyticsTrackerProvider = () -> Preconditions.checkNotNull(
        applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    // The first get() also builds the scoped SDK interactor, unless something has built it
    // already.
    this.provideIssuesDataSourceProvider = scoped(
        () -> homeModule.provideIssuesDataSource(catalogApiProvider.get(), archiveInteractorProvider.get(),
            newsstandsDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(),
            analyticsTrackerProvider.get(), provideCalnovoSdkInteractorProvider.get()));
    final Provider<IssueAccessApi> entitlementApiProvider = () -> Preconditions.checkNotNull(
        applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    final Provider<SubscriptionApi> fulfillmentApiProvider = () -> Preconditions.checkNotNull(
        applicationComponent.fulfillmentApiRepository(), "Cannot return null from a non-@Nullable component method");
    // Scoped, so the three validation sources are each read once, when the interactor is first
    // built.
    this.provideValidationInteractorProvider = scoped(
        () -> homeModule.provideValidationInteractor(userManagerRepositoryProvider.get(),
            entitlementApiProvider.get(), fulfillmentApiProvider.get()));
    this.configurationRepositoryProvider = () -> Preconditions.checkNotNull(
        applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    final Provider<ProjectConfigurationRepository> projectConfigurationProvider = () -> Preconditions.checkNotNull(
        applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    this.provideCydenexInteractorProvider = scoped(
        () -> homeModule.provideCydenexInteractor(catalogApiProvider.get(), configurationRepositoryProvider.get(),
            newsstandsDatabaseRepositoryProvider.get(), projectConfigurationProvider.get(),
            userManagerRepositoryProvider.get()));
    final Provider<GoogleIapRepository> googleIapProvider = () -> Preconditions.checkNotNull(
        applicationComponent.googleIapRepository(), "Cannot return null from a non-@Nullable component method");
    // The module reads the in-app billing flag only when this binding is first built. If the
    // configuration changes later, this component keeps the mapper it chose first.
    this.provideIssueMapperProvider = scoped(
        () -> homeModule.provideIssueMapper(configurationRepositoryProvider.get(), googleIapProvider.get()));
    this.coroutineDispatchersProvider = () -> Preconditions.checkNotNull(
        applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    this.applicationProvider = () -> Preconditions.checkNotNull(
        applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    // The presenter sees the same scoped instances as any other user of this component. For
    // example, its SDK interactor is the one inside its issues data source.
    this.provideHomePresenterProvider = scoped(
        () -> homeModule.provideHomePresenter(provideHomeInteractorProvider.get(),
            connectivityServiceConnectionProvider.get(), provideCalnovoSdkInteractorProvider.get(),
            provideValidationInteractorProvider.get(), userManagerRepositoryProvider.get(),
            provideIssuesDataSourceProvider.get(), provideCydenexInteractorProvider.get(),
            configurationRepositoryProvider.get(), provideIssueMapperProvider.get(),
            coroutineDispatchersProvider.get(), provideNavigatorProvider.get(), applicationProvider.get()));
    // Receives only the application context, so the store cannot reach the activity through this
    // argument.
    this.recentSearchStoreProvider = scoped(
        () -> new RecentSearchHistory(activityProvider.get().getApplicationContext()));
  }

  /**
   * Keeps the first instance the delegate builds, as DoubleCheck does for scoped bindings.
   */
  private static <T> Provider<T> scoped(Provider<T> delegate) {
    return DoubleCheck.provider(delegate);
  }

  /**
   * Each call makes a new injector over the same scoped providers, so injecting twice gives the
   * same presenter and store.
   */
  public void inject(HomeActivity activity) {
    HomeActivityMembersInjector.create(provideHomePresenterProvider, recentSearchStoreProvider)
        .injectMembers(activity);
  }

  /**
   * All three parts are required; build() names the first one missing.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails at once with NullPointerException on a null module, instead of waiting for build().
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Setters reject null, so a part is missing here only if its setter was never called. Calling
     * a setter twice keeps the last value.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new HomeComponent(homeModule, activityModule, applicationComponent);
    }
  }
}
