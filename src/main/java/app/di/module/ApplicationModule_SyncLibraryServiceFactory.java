/*
 * Supplies the LibrarySyncController by passing the App from contextProvider to the module's
 * syncLibraryService and rejecting a null result with NullPointerException. The factory keeps no
 * instance, so whether each injection sees the same controller is decided by the module or by
 * scoping outside this class.
 */
package app.di.module;

import app.presentation.App;
import app.sync.LibrarySyncController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the library sync controller.
 */
public final class ApplicationModule_SyncLibraryServiceFactory implements Factory<LibrarySyncController> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  /**
   * Construction only stores the references; nothing is resolved until get().
   */
  public ApplicationModule_SyncLibraryServiceFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_SyncLibraryServiceFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_SyncLibraryServiceFactory(module, contextProvider);
  }

  public static LibrarySyncController syncLibraryService(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.syncLibraryService(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibrarySyncController get() {
    return syncLibraryService(module, contextProvider.get());
  }
}
