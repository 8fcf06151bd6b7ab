/*
 * Starts the reader SDK, analytics, Branch, the crash tracker and library sync through injected
 * repositories, each behind its own entry point. The Localytics, Firebase and crash trackers are
 * each handed to the reader initialization repository, so reader events reach every enabled
 * tracker. User identity is read from the preferences at call time, and only a logged-in user's id
 * is passed on. The reader's thank-you callback sends an issue identifier back into archive sync
 * on a coroutine.
 */
package app.initialization.interactor

import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.coroutines.launchCoroutine
import app.core.tracking.CrashTracker
import app.initialization.repository.ReaderInitializationRepository
import app.interactor.ArchiveSyncRepository
import app.prefs.UserPreferences
import app.repository.branch.BranchIoRepository
import app.repository.firebase.FirebaseRepository
import app.repository.localytics.LocalyticsRepository
import app.sync.LibrarySyncController
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapIssueIdentifierToArchiveDto

class ApplicationInteractorImpl(
  private val calnovoReaderInitializationRepository: ReaderInitializationRepository,
  private val userManagerRepository: UserPreferences,
  private val archiveInteractor: ArchiveSyncRepository,
  private val syncLibraryServiceRepository: LibrarySyncController,
  private val localyticsRepository: LocalyticsRepository,
  private val firebaseRepository: FirebaseRepository,
  private val branchIoRepository: BranchIoRepository,
  private val crashlyticsRepository: CrashTracker,
  private val configurationRepository: ConfigurationRepository,
  private val coroutineDispatchers: CoroutineDispatchers
) : ApplicationInteractor {

  override fun initializeReaderSDK() {
    calnovoReaderInitializationRepository.initializeReader()
    // The lambda runs later, once for each issue the reader reports. The archive update is
    // launched through launchCoroutine with the injected dispatchers.
    calnovoReaderInitializationRepository.setThankYouCallbackAction {
      launchCoroutine({
        // The single identifier is mapped with the flag set to true and wrapped in a one-element
        // list, because updateArchiveState takes a list.
        val archiveList = listOf(mapIssueIdentifierToArchiveDto(it, true))
        archiveInteractor.updateArchiveState(archiveList)
      }, dispatchers = coroutineDispatchers)
    }
  }

  private fun initializeLocalytics() {
    localyticsRepository.initialize()
    // Login is checked only when this runs, so a user who signs in afterwards is not passed to
    // Localytics here.
    if (userManagerRepository.isUserLogged) localyticsRepository.login(userManagerRepository.userId)

    // The tracker is registered whether or not a user is logged in.
    calnovoReaderInitializationRepository.addAnalyticTracker(localyticsRepository.getAnalyticsTracker())
  }

  private fun initializeFirebase() {
    // When Firebase is disabled in configuration, no Firebase tracker is registered.
    if (configurationRepository.isFirebaseEnabled()) {
      calnovoReaderInitializationRepository.addAnalyticTracker(firebaseRepository.getAnalyticsTracker())
    }
  }

  override fun initializeAnalytics() {
    initializeLocalytics()
    initializeFirebase()
  }

  override fun initializeSyncLibraryService() {
    syncLibraryServiceRepository.initializeSyncLibraryService()
  }

  override fun initializeBranch() {
    branchIoRepository.initialize()
  }

  override fun initializeCrashlytics() {
    // As with Localytics, the user id is set only if the user is already logged in at this point.
    if (userManagerRepository.isUserLogged) crashlyticsRepository.setUserId(userManagerRepository.userId)
    calnovoReaderInitializationRepository.addAnalyticTracker(crashlyticsRepository.errorTracker)
  }
}
