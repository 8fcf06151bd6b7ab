package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.SubscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SubscriptionApi that FulfillmentApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class FulfillmentApiModule_Companion_CreateFactory implements Factory<SubscriptionApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public FulfillmentApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  public static FulfillmentApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new FulfillmentApiModule_Companion_CreateFactory(module, retrofitAdapterProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static SubscriptionApi proxyCreate(RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(FulfillmentApiModule.Companion.create(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionApi get() {
    return proxyCreate(retrofitAdapterProvider.get());
  }
}
