/*
 * Produces the LoggerControl from the App and an integer project id taken from an Integer
 * provider; get() fetches both and calls the module's logger, failing with NullPointerException if
 * the module returns null.
 */
package app.di.module;

import app.presentation.App;
import logging.api.LoggerControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the logger the HTTP layer writes into.
 */
public final class ApplicationModule_LoggerFactory implements Factory<LoggerControl> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  private final Provider<Integer> projectIdProvider;

  public ApplicationModule_LoggerFactory(ApplicationModule module, Provider<App> contextProvider, Provider<Integer> projectIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.projectIdProvider = projectIdProvider;
  }

  public static ApplicationModule_LoggerFactory create(ApplicationModule module, Provider<App> contextProvider, Provider<Integer> projectIdProvider) {
    return new ApplicationModule_LoggerFactory(module, contextProvider, projectIdProvider);
  }

  public static LoggerControl logger(ApplicationModule instance, App context, int projectId) {
    return Preconditions.checkNotNull(instance.logger(context, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoggerControl get() {
    // projectIdProvider yields a boxed Integer that is unboxed to int for logger; a null from it
    // throws NullPointerException before the module is called at all.
    return logger(module, contextProvider.get(), projectIdProvider.get());
  }
}
