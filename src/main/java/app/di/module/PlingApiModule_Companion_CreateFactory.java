package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.SignInApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SignInApi that PlingApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class PlingApiModule_Companion_CreateFactory implements Factory<SignInApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public PlingApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  public static PlingApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new PlingApiModule_Companion_CreateFactory(module, retrofitAdapterProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static SignInApi proxyCreate(RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(PlingApiModule.Companion.create(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInApi get() {
    return proxyCreate(retrofitAdapterProvider.get());
  }
}
