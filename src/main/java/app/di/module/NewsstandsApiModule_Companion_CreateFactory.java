package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CatalogApi that NewsstandsApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class NewsstandsApiModule_Companion_CreateFactory implements Factory<CatalogApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  private final Provider<Integer> directoryIdProvider;

  public NewsstandsApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<Integer> directoryIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.directoryIdProvider = directoryIdProvider;
  }

  public static NewsstandsApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<Integer> directoryIdProvider) {
    return new NewsstandsApiModule_Companion_CreateFactory(module, retrofitAdapterProvider, projectIdProvider, applicationIdProvider, directoryIdProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static CatalogApi proxyCreate(RetrofitAdapter retrofitAdapter, int projectId, int applicationId, int directoryId) {
    return Preconditions.checkNotNull(NewsstandsApiModule.Companion.create(retrofitAdapter, projectId, applicationId, directoryId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CatalogApi get() {
    return proxyCreate(retrofitAdapterProvider.get(), projectIdProvider.get(), applicationIdProvider.get(), directoryIdProvider.get());
  }
}
