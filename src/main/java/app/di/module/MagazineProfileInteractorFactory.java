/*
 * Builds the magazine profile interactor from eight collaborators: configuration, recommendations,
 * issue manager, analytics, resources, database, catalog API and coroutine dispatchers. These are
 * passed by position to PresentationModule.provideMagazineProfileInteractor. Providers are stored
 * at construction and resolved only in get(). create() and the constructor do the same job, and
 * the static provideMagazineProfileInteractor lets callers that already hold the values skip the
 * providers.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.coroutines.CoroutineDispatchers;
import app.interactor.MagazineProfileInteractor;
import app.interactor.RecommendationsInteractor;
import app.issues.IssueManager;
import app.regions.ResourcesRepository;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MagazineProfileInteractor through PresentationModule.provideMagazineProfileInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class MagazineProfileInteractorFactory implements Factory<MagazineProfileInteractor> {
  private final PresentationModule module;

  /**
   * The configuration repository, passed first.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * The RecommendationsInteractor is injected ready-made here. MultiSubscriptionModule, by
   * contrast, builds its own RecommendationsInteractorImpl when it assembles a
   * MagazineProfileInteractorImpl.
   */
  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  /**
   * Supplies the IssueManager, the third module argument.
   */
  private final Provider<IssueManager> calnovoSdkRepositoryProvider;

  /**
   * Supplies the AnalyticsTracker, the fourth module argument.
   */
  private final Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  /**
   * The CatalogApi comes after the database repository, the reverse of
   * IssueListInteractorFactory's order. Argument order is fixed by each module method, not shared
   * between them.
   */
  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  /**
   * The dispatchers are the last argument. MultiSubscriptionModule passes the same eight kinds of
   * values, in this order, to MagazineProfileInteractorImpl.
   */
  private final Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  /**
   * The constructor only stores references and calls no provider, so no dependency is created
   * until get().
   */
  public MagazineProfileInteractorFactory(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<IssueManager> calnovoSdkRepositoryProvider, Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static MagazineProfileInteractorFactory create(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RecommendationsInteractor> recommendationsInteractorProvider, Provider<IssueManager> calnovoSdkRepositoryProvider, Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new MagazineProfileInteractorFactory(module, configurationRepositoryProvider, recommendationsInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, calnovoCoroutineDispatchersProvider);
  }

  public static MagazineProfileInteractor provideMagazineProfileInteractor(PresentationModule instance, ConfigurationRepository configurationRepository, RecommendationsInteractor recommendationsInteractor, IssueManager calnovoSdkRepository, AnalyticsTracker calnovoAnalyticsRepository, ResourcesRepository resourcesRepository, NewsstandsDatabaseRepository newsstandsDatabaseRepository, CatalogApi newsstandsApiRepository, CoroutineDispatchers calnovoCoroutineDispatchers) {
    // A null interactor from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMagazineProfileInteractor(configurationRepository, recommendationsInteractor, calnovoSdkRepository, calnovoAnalyticsRepository, resourcesRepository, newsstandsDatabaseRepository, newsstandsApiRepository, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MagazineProfileInteractor get() {
    // All eight providers are queried once per call, in field order, before the module method
    // runs. If any of them throws, the module is never invoked.
    return provideMagazineProfileInteractor(module, configurationRepositoryProvider.get(), recommendationsInteractorProvider.get(), calnovoSdkRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), resourcesRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
