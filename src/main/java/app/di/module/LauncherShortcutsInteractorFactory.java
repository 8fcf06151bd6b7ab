/*
 * Provides the ShortcutController by passing a LauncherShortcutsRepository to
 * ActivityModule2.provideLauncherShortcutsInteractor. LauncherShortcutsRepositoryFactory in the
 * same package produces the type this factory takes as input.
 */
package app.di.module;

import app.shortcuts.data.LauncherShortcutsRepository;
import app.shortcuts.presentation.ShortcutController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShortcutController through ActivityModule2.provideLauncherShortcutsInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class LauncherShortcutsInteractorFactory implements Factory<ShortcutController> {
  private final ActivityModule2 module;

  private final Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider;

  public LauncherShortcutsInteractorFactory(ActivityModule2 module, Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
    this.module = module;
    this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
  }

  public static LauncherShortcutsInteractorFactory create(ActivityModule2 module, Provider<LauncherShortcutsRepository> launcherShortcutsRepositoryProvider) {
    return new LauncherShortcutsInteractorFactory(module, launcherShortcutsRepositoryProvider);
  }

  public static ShortcutController provideLauncherShortcutsInteractor(ActivityModule2 instance, LauncherShortcutsRepository launcherShortcutsRepository) {
    // Throws a NullPointerException with this message rather than handing null to the graph.
    return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor(launcherShortcutsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShortcutController get() {
    // The repository is requested anew on each call, so whether controllers share one depends on
    // how that provider is scoped.
    return provideLauncherShortcutsInteractor(module, launcherShortcutsRepositoryProvider.get());
  }
}
