/*
 * Adapts ApplicationModule.archiveNetwork to a Dagger Factory. get() resolves the CatalogApi from
 * its provider and passes it to the module, which wraps it in a new ArchiveNetworkRepository on
 * each call.
 */
package app.di.module;

import app.remote.ArchiveService;
import app.remote.CatalogApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the archive service layered on the newsstands API.
 */
public final class ApplicationModule_ArchiveNetworkFactory implements Factory<ArchiveService> {
  private final ApplicationModule module;

  /**
   * Source of the CatalogApi, named newsstandsApi as in the module method's parameter.
   */
  private final Provider<CatalogApi> newsstandsApiProvider;

  public ApplicationModule_ArchiveNetworkFactory(ApplicationModule module, Provider<CatalogApi> newsstandsApiProvider) {
    this.module = module;
    this.newsstandsApiProvider = newsstandsApiProvider;
  }

  public static ApplicationModule_ArchiveNetworkFactory create(ApplicationModule module, Provider<CatalogApi> newsstandsApiProvider) {
    return new ApplicationModule_ArchiveNetworkFactory(module, newsstandsApiProvider);
  }

  /**
   * Static form for callers already holding the CatalogApi. A null result becomes a
   * NullPointerException.
   */
  public static ArchiveService archiveNetwork(ApplicationModule instance, CatalogApi newsstandsApi) {
    return Preconditions.checkNotNull(instance.archiveNetwork(newsstandsApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArchiveService get() {
    return archiveNetwork(module, newsstandsApiProvider.get());
  }
}
