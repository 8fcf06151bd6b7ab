/*
 * Dagger factory for the ApplicationInteractor binding. It holds the ReaderModule and one Provider
 * for each of the ten arguments of the module's provideApplicationInteractor. On every get() it
 * pulls a value from each provider in parameter order and passes them, with the module, to the
 * static provide method, which calls the module and checks the result for null. The factory keeps
 * no result, so each get() runs the module method again. create is a static shortcut to the
 * constructor with the same eleven arguments.
 */
package app.reader.di;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.CrashTracker;
import app.coroutines.CoroutineDispatchers;
import app.initialization.interactor.ApplicationInteractor;
import app.initialization.repository.ReaderInitializationRepository;
import app.interactor.ArchiveSyncRepository;
import app.repository.branch.BranchIoRepository;
import app.repository.firebase.FirebaseRepository;
import app.repository.localytics.LocalyticsRepository;
import app.repository.user.UserManagerRepository;
import app.sync.LibrarySyncController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application interactor that ReaderModule builds.
 */
public final class ApplicationInitializationModule_ApplicationInteractorFactory implements Factory<ApplicationInteractor> {
  /**
   * The module instance whose provideApplicationInteractor builds every result; it is set once in
   * the constructor.
   */
  private final ReaderModule module;

  private final Provider<ReaderInitializationRepository> readerInitializationRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Field names follow the module method's parameter names rather than the types they yield. This
   * one yields an ArchiveSyncRepository, syncLibraryServiceRepositoryProvider yields a
   * LibrarySyncController, and crashlyticsRepositoryProvider yields a CrashTracker.
   */
  private final Provider<ArchiveSyncRepository> archiveInteractorProvider;

  private final Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider;

  private final Provider<LocalyticsRepository> localyticsRepositoryProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<BranchIoRepository> branchIoRepositoryProvider;

  private final Provider<CrashTracker> crashlyticsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Only stores the module and providers; no provider is called until get().
   */
  public ApplicationInitializationModule_ApplicationInteractorFactory(ReaderModule module, Provider<ReaderInitializationRepository> readerInitializationRepositoryProvider, Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<ArchiveSyncRepository> archiveInteractorProvider, Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider, Provider<LocalyticsRepository> localyticsRepositoryProvider, Provider<FirebaseRepository> firebaseRepositoryProvider, Provider<BranchIoRepository> branchIoRepositoryProvider, Provider<CrashTracker> crashlyticsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.readerInitializationRepositoryProvider = readerInitializationRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.branchIoRepositoryProvider = branchIoRepositoryProvider;
    this.crashlyticsRepositoryProvider = crashlyticsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them.
   */
  public static ApplicationInitializationModule_ApplicationInteractorFactory create(ReaderModule module, Provider<ReaderInitializationRepository> readerInitializationRepositoryProvider, Provider<UserManagerRepository> userManagerRepositoryProvider, Provider<ArchiveSyncRepository> archiveInteractorProvider, Provider<LibrarySyncController> syncLibraryServiceRepositoryProvider, Provider<LocalyticsRepository> localyticsRepositoryProvider, Provider<FirebaseRepository> firebaseRepositoryProvider, Provider<BranchIoRepository> branchIoRepositoryProvider, Provider<CrashTracker> crashlyticsRepositoryProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ApplicationInitializationModule_ApplicationInteractorFactory(module, readerInitializationRepositoryProvider, userManagerRepositoryProvider, archiveInteractorProvider, syncLibraryServiceRepositoryProvider, localyticsRepositoryProvider, firebaseRepositoryProvider, branchIoRepositoryProvider, crashlyticsRepositoryProvider, configurationRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Calls the module method with ready values. A null result becomes a NullPointerException
   * carrying the message below, because the binding is not declared nullable. Exceptions thrown by
   * the module method pass through unchanged.
   */
  public static ApplicationInteractor provideApplicationInteractor(ReaderModule instance, ReaderInitializationRepository readerInitializationRepository, UserManagerRepository userManagerRepository, ArchiveSyncRepository archiveInteractor, LibrarySyncController syncLibraryServiceRepository, LocalyticsRepository localyticsRepository, FirebaseRepository firebaseRepository, BranchIoRepository branchIoRepository, CrashTracker crashlyticsRepository, ConfigurationRepository configurationRepository, CoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideApplicationInteractor(readerInitializationRepository, userManagerRepository, archiveInteractor, syncLibraryServiceRepository, localyticsRepository, firebaseRepository, branchIoRepository, crashlyticsRepository, configurationRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApplicationInteractor get() {
    // Providers are read left to right in parameter order, so every dependency is resolved on each
    // get(). A provider that throws stops the call before the module method runs.
    return provideApplicationInteractor(module, readerInitializationRepositoryProvider.get(), userManagerRepositoryProvider.get(), archiveInteractorProvider.get(), syncLibraryServiceRepositoryProvider.get(), localyticsRepositoryProvider.get(), firebaseRepositoryProvider.get(), branchIoRepositoryProvider.get(), crashlyticsRepositoryProvider.get(), configurationRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
