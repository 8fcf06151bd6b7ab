/*
 * Builds the ArchiveSyncRepository from four dependencies held as providers. Construction stores
 * them unresolved. get() queries each provider once per call, in the module's parameter order, and
 * passes the results through the static method to ApplicationModule.archiveInteractor. That module
 * method constructs a new ArchiveSyncRepositoryImpl each time. The static method also accepts the
 * four values directly.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.interactor.ArchiveSyncRepository;
import app.remote.ArchiveService;
import app.repository.database.NewsstandsDatabaseRepository;
import app.repository.user.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the archive sync repository over the archive service and the local library.
 */
public final class ApplicationModule_ArchiveInteractorFactory implements Factory<ArchiveSyncRepository> {
  private final ApplicationModule module;

  /**
   * Source of the ArchiveService, the first argument.
   */
  private final Provider<ArchiveService> archiveNetworkProvider;

  /**
   * Source of the NewsstandsDatabaseRepository, the second argument.
   */
  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseProvider;

  /**
   * Source of the AnalyticsTracker, the third argument.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Source of the UserManagerRepository, the last argument.
   */
  private final Provider<UserManagerRepository> userManagerProvider;

  public ApplicationModule_ArchiveInteractorFactory(ApplicationModule module, Provider<ArchiveService> archiveNetworkProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserManagerRepository> userManagerProvider) {
    this.module = module;
    this.archiveNetworkProvider = archiveNetworkProvider;
    this.newsstandsDatabaseProvider = newsstandsDatabaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static ApplicationModule_ArchiveInteractorFactory create(ApplicationModule module, Provider<ArchiveService> archiveNetworkProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserManagerRepository> userManagerProvider) {
    return new ApplicationModule_ArchiveInteractorFactory(module, archiveNetworkProvider, newsstandsDatabaseProvider, analyticsTrackerProvider, userManagerProvider);
  }

  public static ArchiveSyncRepository archiveInteractor(ApplicationModule instance, ArchiveService archiveNetwork, NewsstandsDatabaseRepository newsstandsDatabase, AnalyticsTracker analyticsTracker, UserManagerRepository userManager) {
    // The four parameters have distinct types, so an ordering mistake fails to compile. A null
    // repository from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.archiveInteractor(archiveNetwork, newsstandsDatabase, analyticsTracker, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArchiveSyncRepository get() {
    // Providers are asked in argument order; if one of them throws, no repository is built.
    return archiveInteractor(module, archiveNetworkProvider.get(), newsstandsDatabaseProvider.get(), analyticsTrackerProvider.get(), userManagerProvider.get());
  }
}
