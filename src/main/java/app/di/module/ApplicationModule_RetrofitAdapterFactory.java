/*
 * Builds the RetrofitAdapter from the App and a LoggerControl, fetching both from providers on
 * each get(), context first, and passing them to the module's retrofitAdapter; a null result
 * becomes a NullPointerException. The logger must be resolvable when get() runs, and if
 * loggerProvider is backed by the logger factory, that in turn asks for the App and the project id
 * first.
 */
package app.di.module;

import app.cydenex.data.repository.network.RetrofitAdapter;
import app.presentation.App;
import logging.api.LoggerControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Retrofit adapter every web API is created from.
 */
public final class ApplicationModule_RetrofitAdapterFactory implements Factory<RetrofitAdapter> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  private final Provider<LoggerControl> loggerProvider;

  public ApplicationModule_RetrofitAdapterFactory(ApplicationModule module, Provider<App> contextProvider, Provider<LoggerControl> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ApplicationModule_RetrofitAdapterFactory create(ApplicationModule module, Provider<App> contextProvider, Provider<LoggerControl> loggerProvider) {
    return new ApplicationModule_RetrofitAdapterFactory(module, contextProvider, loggerProvider);
  }

  public static RetrofitAdapter retrofitAdapter(ApplicationModule instance, App context, LoggerControl logger) {
    return Preconditions.checkNotNull(instance.retrofitAdapter(context, logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrofitAdapter get() {
    return retrofitAdapter(module, contextProvider.get(), loggerProvider.get());
  }
}
