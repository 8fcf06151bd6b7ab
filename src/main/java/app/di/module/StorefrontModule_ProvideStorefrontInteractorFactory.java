/*
 * Creates a StorefrontInteractor from a catalog API, the newsstands database repository and an
 * analytics tracker. get() takes each from its provider, and the static
 * provideStorefrontInteractor hands them to StorefrontModule.provideStorefrontInteractor, which
 * returns a new StorefrontInteractorImpl. A null result is rejected.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.interactor.StorefrontInteractor;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies StorefrontInteractor through StorefrontModule.provideStorefrontInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class StorefrontModule_ProvideStorefrontInteractorFactory implements Factory<StorefrontInteractor> {
  /**
   * This module builds the interactor; the view it holds plays no part in this binding.
   */
  private final StorefrontModule module;

  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The constructor stores the module and the three providers without calling any of them.
   */
  public StorefrontModule_ProvideStorefrontInteractorFactory(StorefrontModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static StorefrontModule_ProvideStorefrontInteractorFactory create(StorefrontModule module, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new StorefrontModule_ProvideStorefrontInteractorFactory(module, catalogApiProvider, newsstandsDatabaseRepositoryProvider, analyticsTrackerProvider);
  }

  public static StorefrontInteractor provideStorefrontInteractor(StorefrontModule instance, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, AnalyticsTracker analyticsTracker) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStorefrontInteractor(catalogApi, newsstandsDatabaseRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StorefrontInteractor get() {
    // Arguments are evaluated left to right, so the catalog API is requested first and the
    // analytics tracker last, each again on every get().
    return provideStorefrontInteractor(module, catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
