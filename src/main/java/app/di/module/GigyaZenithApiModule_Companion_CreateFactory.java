package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.ExtendedSignInApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ExtendedSignInApi that GigyaZenithApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class GigyaZenithApiModule_Companion_CreateFactory implements Factory<ExtendedSignInApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  private final Provider<Integer> directoryIdProvider;

  public GigyaZenithApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> directoryIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.directoryIdProvider = directoryIdProvider;
  }

  public static GigyaZenithApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<Integer> directoryIdProvider) {
    return new GigyaZenithApiModule_Companion_CreateFactory(module, retrofitAdapterProvider, directoryIdProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static ExtendedSignInApi proxyCreate(RetrofitAdapter retrofitAdapter, int directoryId) {
    return Preconditions.checkNotNull(GigyaZenithApiModule.Companion.create(retrofitAdapter, directoryId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExtendedSignInApi get() {
    return proxyCreate(retrofitAdapterProvider.get(), directoryIdProvider.get());
  }
}
