/*
 * Builds a TocListInteractor from the catalog API, the newsstands database repository and the
 * analytics tracker by calling TocListModule.provideTocListInteractor. The module adds nothing of
 * its own to this object, not even its view, so only the three resolved values shape the result. A
 * null from the module is rejected with a NullPointerException.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.interactor.TocListInteractor;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TocListInteractor through TocListModule.provideTocListInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class TocListModule_ProvideTocListInteractorFactory implements Factory<TocListInteractor> {
  /**
   * Used only for the one provideTocListInteractor call; its view plays no part in this
   * interactor.
   */
  private final TocListModule module;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TocListModule_ProvideTocListInteractorFactory(TocListModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static TocListModule_ProvideTocListInteractorFactory create(TocListModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TocListModule_ProvideTocListInteractorFactory(module, catalogApiProvider, newsstandsDatabaseRepositoryProvider, analyticsTrackerProvider);
  }

  public static TocListInteractor provideTocListInteractor(TocListModule instance, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, AnalyticsTracker analyticsTracker) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTocListInteractor(catalogApi, newsstandsDatabaseRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TocListInteractor get() {
    // Each call resolves the three providers in order and yields a new TocListInteractorImpl,
    // since the module constructs one per call.
    return provideTocListInteractor(module, catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
