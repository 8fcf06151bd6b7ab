/*
 * Hands out the App held by ApplicationModule. No provider is needed because the module method
 * takes no arguments, and each get() returns that same instance.
 */
package app.di.module;

import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the App instance the module was created with.
 */
public final class ApplicationModule_ApplicationContextFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_ApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ApplicationContextFactory(module);
  }

  /**
   * Static form usable without a factory instance. A null result becomes a NullPointerException
   * with the message shown.
   */
  public static App applicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public App get() {
    return applicationContext(module);
  }
}
