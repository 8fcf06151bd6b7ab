/*
 * Produces the project id as a boxed Integer by calling the module's projectId with the App from
 * contextProvider. The static projectId rejects null, so a consumer that unboxes it to int, as the
 * logger factory does with its Integer provider, does not get a null from here. The directory id
 * factory also yields Integer, so the two are not distinguished by type alone.
 */
package app.di.module;

import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the project id the module reads from the application's resources.
 */
public final class ApplicationModule_ProjectIdFactory implements Factory<Integer> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_ProjectIdFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_ProjectIdFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_ProjectIdFactory(module, contextProvider);
  }

  public static Integer projectId(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.projectId(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Integer get() {
    return projectId(module, contextProvider.get());
  }
}
