/*
 * Provides the LauncherShortcutsRepository by passing the App instance to
 * ActivityModule2.provideLauncherShortcutsRepository. The result is the type that
 * LauncherShortcutsInteractorFactory takes as input.
 */
package app.di.module;

import app.presentation.App;
import app.shortcuts.data.LauncherShortcutsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LauncherShortcutsRepository through ActivityModule2.provideLauncherShortcutsRepository. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class LauncherShortcutsRepositoryFactory implements Factory<LauncherShortcutsRepository> {
  private final ActivityModule2 module;

  /**
   * The App is the only input, and it is read from this provider on every get().
   */
  private final Provider<App> applicationProvider;

  public LauncherShortcutsRepositoryFactory(ActivityModule2 module, Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static LauncherShortcutsRepositoryFactory create(ActivityModule2 module, Provider<App> applicationProvider) {
    return new LauncherShortcutsRepositoryFactory(module, applicationProvider);
  }

  public static LauncherShortcutsRepository provideLauncherShortcutsRepository(ActivityModule2 instance, App application) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLauncherShortcutsRepository(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LauncherShortcutsRepository get() {
    return provideLauncherShortcutsRepository(module, applicationProvider.get());
  }
}
