/*
 * Wires the reader start-up chain into Dagger. A ReaderInitializer, built from the held App and
 * the preference, configuration, resource and sharing dependencies, serves as the
 * ReaderInitializationRepository. ApplicationInteractorImpl takes that repository along with the
 * sync, analytics, crash, configuration and dispatcher dependencies, and
 * ApplicationInitializerImpl wraps the interactor. Dagger resolves the chain from the bottom up,
 * and @Singleton keeps one instance of each binding per component.
 */
package app.reader.di

import app.coroutines.CoroutineDispatchers
import app.initialization.interactor.ApplicationInteractor
import app.initialization.interactor.ApplicationInteractorImpl
import app.initialization.repository.ReaderInitializationRepository
import app.initialization.usecase.ApplicationInitializer
import app.initialization.usecase.ApplicationInitializerImpl
import app.interactor.ArchiveSyncRepository
import app.prefs.UserPreferences
import app.reader.init.ReaderInitializer
import app.regions.ResourcesRepository
import app.share2.ShareListeners
import app.sync.LibrarySyncController
import app.core.tracking.CrashTracker
import app.presentation.App
import app.repository.branch.BranchIoRepository
import app.repository.firebase.FirebaseRepository
import app.repository.localytics.LocalyticsRepository
import app.configuration.repository.ConfigurationRepository
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The App passed to the constructor is the only state the module holds, and it is handed to
 * ReaderInitializer as its context.
 */
@Module
class ReaderModule(private val application: App) {

  /**
   * Dependencies are passed positionally in the order declared here, so a change to
   * ApplicationInteractorImpl's constructor order has to be mirrored in this argument list.
   */
  @Provides
  @Singleton
  @JvmName("provideApplicationInteractor")
  internal fun provideApplicationInteractor(
    calnovoReaderInitializationRepository: ReaderInitializationRepository,
    userManagerRepository: UserPreferences,
    archiveInteractor: ArchiveSyncRepository,
    syncLibraryServiceRepository: LibrarySyncController,
    localyticsRepository: LocalyticsRepository,
    firebaseRepository: FirebaseRepository,
    branchIoRepository: BranchIoRepository,
    errorRepository: CrashTracker,
    configurationRepository: ConfigurationRepository,
    coroutineDispatchers: CoroutineDispatchers
  ): ApplicationInteractor {
    return ApplicationInteractorImpl(
        calnovoReaderInitializationRepository,
        userManagerRepository,
        archiveInteractor,
        syncLibraryServiceRepository,
        localyticsRepository,
        firebaseRepository,
        branchIoRepository,
        errorRepository,
        configurationRepository,
        coroutineDispatchers)
  }

  /**
   * Binds ApplicationInitializer to an implementation that depends only on the interactor, so
   * requesting it makes Dagger build the interactor and the initialization repository first.
   */
  @Provides
  @Singleton
  @JvmName("provideApplicationPresenter")
  internal fun provideApplicationPresenter(
      applicationInteractor: ApplicationInteractor
  ): ApplicationInitializer {
    return ApplicationInitializerImpl(applicationInteractor)
  }

  @Provides
  @Singleton
  @JvmName("provideCalnovoReaderInitializationRepository")
  internal fun provideCalnovoReaderInitializationRepository(
    userManagerRepository: UserPreferences,
    configurationRepository: ConfigurationRepository,
    resourcesRepository: ResourcesRepository,
    sharingRepository: ShareListeners,
    firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
  ): ReaderInitializationRepository {
    return ReaderInitializer(
        application,
        userManagerRepository,
        configurationRepository,
        resourcesRepository,
        sharingRepository,
        firebaseNaturalLanguage)
  }
}
