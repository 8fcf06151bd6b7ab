/*
 * Adapts the module's directoryId method into a Factory<Integer>: each get() fetches the App from
 * contextProvider, passes it to the module and rejects a null result, while the static directoryId
 * lets a caller that already holds the module and an App get the same checked value without
 * building a factory.
 */
package app.di.module;

import app.presentation.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the directory id the module reads from the application's resources.
 */
public final class ApplicationModule_DirectoryIdFactory implements Factory<Integer> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_DirectoryIdFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_DirectoryIdFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_DirectoryIdFactory(module, contextProvider);
  }

  public static Integer directoryId(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.directoryId(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Integer get() {
    return directoryId(module, contextProvider.get());
  }
}
