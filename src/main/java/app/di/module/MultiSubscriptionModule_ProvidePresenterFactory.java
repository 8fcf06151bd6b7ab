/*
 * Builds a MagazineSubscriptionView for the Dagger graph by handing nineteen dependencies to
 * MultiSubscriptionModule.providePresenter. The component passes the module and one Provider per
 * dependency to create or the constructor, which only store them. Work starts at get(), which
 * pulls one value from each provider in parameter order and passes them, with the module, to the
 * static providePresenter. That static method makes the module call and turns a null result into a
 * NullPointerException, so callers always receive a non-null view. No field is written after
 * construction.
 */
package app.di.module;

import androidx.fragment.app.Fragment;
import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MagazineSubscriptionView through MultiSubscriptionModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class MultiSubscriptionModule_ProvidePresenterFactory implements Factory<MagazineSubscriptionView> {
  /**
   * The module instance whose providePresenter does the real construction. It is held as given and
   * reused on every get(), so any state it carries is shared by all views this factory produces.
   */
  private final MultiSubscriptionModule module;

  /**
   * Asked anew on each get(). Whether it returns the same Fragment each time is decided by the
   * provider the component supplies, not by this class.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<IssueAccessApi> issueAccessApiProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<RegionsRepository> regionsRepositoryProvider;

  private final Provider<GoogleIapRepository> googleIapRepositoryProvider;

  /**
   * projectIdProvider and applicationIdProvider share the type Provider<Integer>, so only their
   * position tells them apart. If the project id provider yields 12 and the application id
   * provider 34, the module receives projectId 12 and applicationId 34. Swapping the two
   * constructor arguments would still compile and would hand over 34 as the project id.
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  private final Provider<IssueManager> issueManagerProvider;

  private final Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * The last parameter in every signature here. Keeping the order identical across the
   * constructor, create, providePresenter and get is what lets each value reach the right module
   * parameter.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores references only and calls no provider, so a dependency that cannot yet be built causes
   * no failure until the first get().
   */
  public MultiSubscriptionModule_ProvidePresenterFactory(MultiSubscriptionModule module, Provider<Fragment> fragmentProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<PaymentApi> paymentApiProvider, Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<IssueAccessApi> issueAccessApiProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RegionsRepository> regionsRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<IssueManager> issueManagerProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.issueAccessApiProvider = issueAccessApiProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.issueManagerProvider = issueManagerProvider;
    this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static twin of the constructor with the same argument order, used by the component to wire the
   * factory.
   */
  public static MultiSubscriptionModule_ProvidePresenterFactory create(MultiSubscriptionModule module, Provider<Fragment> fragmentProvider, Provider<UserPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<PaymentApi> paymentApiProvider, Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<IssueAccessApi> issueAccessApiProvider, Provider<SubscriptionApi> subscriptionApiProvider, Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<RegionsRepository> regionsRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<IssueManager> issueManagerProvider, Provider<RecommendationsRepository> recommendationsRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new MultiSubscriptionModule_ProvidePresenterFactory(module, fragmentProvider, userPreferencesProvider, configurationRepositoryProvider, paymentApiProvider, authenticationDatabaseRepositoryProvider, catalogApiProvider, newsstandsDatabaseRepositoryProvider, issueAccessApiProvider, subscriptionApiProvider, projectConfigurationRepositoryProvider, analyticsTrackerProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider, issueManagerProvider, recommendationsRepositoryProvider, resourcesRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Usable without providers by code that already holds every value. The two ids are forwarded as
   * boxed Integer objects.
   */
  public static MagazineSubscriptionView providePresenter(MultiSubscriptionModule instance, Fragment fragment, UserPreferences userPreferences, ConfigurationRepository configurationRepository, PaymentApi paymentApi, AuthenticationDatabaseRepository authenticationDatabaseRepository, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, IssueAccessApi issueAccessApi, SubscriptionApi subscriptionApi, ProjectConfigurationRepository projectConfigurationRepository, AnalyticsTracker analyticsTracker, RegionsRepository regionsRepository, GoogleIapRepository googleIapRepository, Integer projectId, Integer applicationId, IssueManager issueManager, RecommendationsRepository recommendationsRepository, ResourcesRepository resourcesRepository, CoroutineDispatchers coroutineDispatchers) {
    // checkNotNull returns its first argument unchanged when it is non-null, so the caller gets
    // the module's own object; a null ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, userPreferences, configurationRepository, paymentApi, authenticationDatabaseRepository, catalogApi, newsstandsDatabaseRepository, issueAccessApi, subscriptionApi, projectConfigurationRepository, analyticsTracker, regionsRepository, googleIapRepository, projectId, applicationId, issueManager, recommendationsRepository, resourcesRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fulfils the javax.inject.Provider contract through Dagger's Factory interface, which is how
   * the component obtains a view whenever one is injected.
   */
  @Override
  public MagazineSubscriptionView get() {
    // Java evaluates arguments left to right, so providers are queried in declared order, fragment
    // first and coroutine dispatchers last. If one throws, the later providers are not asked and
    // the module is never called.
    return providePresenter(module, fragmentProvider.get(), userPreferencesProvider.get(), configurationRepositoryProvider.get(), paymentApiProvider.get(), authenticationDatabaseRepositoryProvider.get(), catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), issueAccessApiProvider.get(), subscriptionApiProvider.get(), projectConfigurationRepositoryProvider.get(), analyticsTrackerProvider.get(), regionsRepositoryProvider.get(), googleIapRepositoryProvider.get(), projectIdProvider.get(), applicationIdProvider.get(), issueManagerProvider.get(), recommendationsRepositoryProvider.get(), resourcesRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
