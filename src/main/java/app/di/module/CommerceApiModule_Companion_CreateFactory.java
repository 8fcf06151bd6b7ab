package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.PaymentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PaymentApi that CommerceApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class CommerceApiModule_Companion_CreateFactory implements Factory<PaymentApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  public CommerceApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  public static CommerceApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    return new CommerceApiModule_Companion_CreateFactory(module, retrofitAdapterProvider, projectIdProvider, applicationIdProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static PaymentApi proxyCreate(RetrofitAdapter retrofitAdapter, int projectId, int applicationId) {
    return Preconditions.checkNotNull(CommerceApiModule.Companion.create(retrofitAdapter, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentApi get() {
    return proxyCreate(retrofitAdapterProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
  }
}
