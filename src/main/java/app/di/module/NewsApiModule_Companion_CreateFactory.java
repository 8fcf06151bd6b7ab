package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.remote.ArticlesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ArticlesApi that NewsApiModule builds in its companion create method. The WebserviceModule
 * that includes it is kept only as the component hands it over; nothing is cached here, so each
 * get() calls the module again.
 */
public final class NewsApiModule_Companion_CreateFactory implements Factory<ArticlesApi> {
  private final WebserviceModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public NewsApiModule_Companion_CreateFactory(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  public static NewsApiModule_Companion_CreateFactory create(
      WebserviceModule module, Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new NewsApiModule_Companion_CreateFactory(module, retrofitAdapterProvider);
  }

  /**
   * A null result throws NullPointerException and is never handed on.
   */
  public static ArticlesApi proxyCreate(RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(NewsApiModule.Companion.create(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticlesApi get() {
    return proxyCreate(retrofitAdapterProvider.get());
  }
}
