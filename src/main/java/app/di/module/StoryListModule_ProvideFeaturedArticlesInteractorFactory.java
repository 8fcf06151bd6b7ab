/*
 * Turns five resolved dependencies into a FeaturedArticlesInteractor through
 * StoryListModule.provideFeaturedArticlesInteractor. The latest-news flag is not one of the
 * provided values; it is read from the module instance stored here. Every interactor this factory
 * returns therefore uses the flag that module was built with. The static method lets code that
 * already holds the five values build one without a factory instance.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.interactor.FeaturedArticlesInteractor;
import app.remote.ArticlesApi;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FeaturedArticlesInteractor through StoryListModule.provideFeaturedArticlesInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class StoryListModule_ProvideFeaturedArticlesInteractorFactory implements Factory<FeaturedArticlesInteractor> {
  /**
   * Carries isLatestNews into every interactor this factory returns. To get the other feed mode, a
   * factory must be created with a StoryListModule built with the other flag value.
   */
  private final StoryListModule module;

  private final Provider<ArticlesApi> articlesApiProvider;

  /**
   * The catalog API does not reach the interactor directly: the module wraps it in a new
   * StoryInteractorImpl on each call.
   */
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public StoryListModule_ProvideFeaturedArticlesInteractorFactory(StoryListModule module, Provider<ArticlesApi> articlesApiProvider, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.articlesApiProvider = articlesApiProvider;
    this.catalogApiProvider = catalogApiProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static StoryListModule_ProvideFeaturedArticlesInteractorFactory create(StoryListModule module, Provider<ArticlesApi> articlesApiProvider, Provider<CatalogApi> catalogApiProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new StoryListModule_ProvideFeaturedArticlesInteractorFactory(module, articlesApiProvider, catalogApiProvider, newsstandsDatabaseRepositoryProvider, analyticsTrackerProvider, configurationRepositoryProvider);
  }

  public static FeaturedArticlesInteractor provideFeaturedArticlesInteractor(StoryListModule instance, ArticlesApi articlesApi, CatalogApi catalogApi, NewsstandsDatabaseRepository newsstandsDatabaseRepository, AnalyticsTracker analyticsTracker, ConfigurationRepository configurationRepository) {
    // Throws NullPointerException with the given message if the module returns null, so get()
    // either returns an interactor or throws.
    return Preconditions.checkNotNull(instance.provideFeaturedArticlesInteractor(articlesApi, catalogApi, newsstandsDatabaseRepository, analyticsTracker, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeaturedArticlesInteractor get() {
    // Each call asks all five providers again, in the listed order, and the module builds a new
    // NewsInteractorImpl. Two get() calls therefore return distinct objects.
    return provideFeaturedArticlesInteractor(module, articlesApiProvider.get(), catalogApiProvider.get(), newsstandsDatabaseRepositoryProvider.get(), analyticsTrackerProvider.get(), configurationRepositoryProvider.get());
  }
}
