/*
 * Supplies the integer application id by passing the App from its provider to
 * ApplicationModule.applicationId, which reads it from resources on each call. The module returns
 * a Kotlin Int, which is boxed into Integer to fit Factory<Integer>.
 */
package app.di.module;

import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application id the module reads from the application's resources.
 */
public final class ApplicationModule_ApplicationIdFactory implements Factory<Integer> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_ApplicationIdFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ApplicationIdFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_ApplicationIdFactory(module, contextProvider);
  }

  /**
   * Typed Integer because a Provider hands out objects. In the module the binding sits under the
   * applicationId name.
   */
  public static Integer applicationId(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.applicationId(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Integer get() {
    return applicationId(module, contextProvider.get());
  }
}
