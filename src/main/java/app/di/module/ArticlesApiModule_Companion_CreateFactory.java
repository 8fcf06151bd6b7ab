package app.di.module;

import app.remote.ArticlesApi;
import app.remote.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ArticlesApi that ArticlesApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class ArticlesApiModule_Companion_CreateFactory implements Factory<ArticlesApi> {
  private final WebserviceModule module;

  private final Provider<CatalogApi> newsstandsRepositoryProvider;

  public ArticlesApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<CatalogApi> newsstandsRepositoryProvider) {
    this.module = module;
    this.newsstandsRepositoryProvider = newsstandsRepositoryProvider;
  }

  public static ArticlesApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<CatalogApi> newsstandsRepositoryProvider) {
    return new ArticlesApiModule_Companion_CreateFactory(module, newsstandsRepositoryProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static ArticlesApi proxyCreate(CatalogApi newsstandsRepository) {
    return Preconditions.checkNotNull(ArticlesApiModule.Companion.create(newsstandsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticlesApi get() {
    return proxyCreate(newsstandsRepositoryProvider.get());
  }
}
