package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.IssueAccessApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the IssueAccessApi that EntitlementApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class EntitlementApiModule_Companion_CreateFactory implements Factory<IssueAccessApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  private final Provider<Integer> projectIdProvider;

  public EntitlementApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.projectIdProvider = projectIdProvider;
  }

  public static EntitlementApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider) {
    return new EntitlementApiModule_Companion_CreateFactory(module, retrofitAdapterProvider, projectIdProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static IssueAccessApi proxyCreate(RetrofitAdapter retrofitAdapter, int projectId) {
    return Preconditions.checkNotNull(EntitlementApiModule.Companion.create(retrofitAdapter, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueAccessApi get() {
    return proxyCreate(retrofitAdapterProvider.get(), projectIdProvider.get());
  }
}
