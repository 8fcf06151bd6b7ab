/*
 * Runs every startup step in a fixed order through the interactor.
 */
package app.initialization.usecase

import app.initialization.interactor.ApplicationInteractor

class ApplicationInitializerImpl(private val applicationInteractor: ApplicationInteractor) : ApplicationInitializer {
  override fun initializeCalnovoApplication() {
    // Crash and analytics trackers are handed to the reader repository before initializeReaderSDK
    // calls initializeReader.
    applicationInteractor.initializeCrashlytics()
    applicationInteractor.initializeAnalytics()
    applicationInteractor.initializeReaderSDK()
    applicationInteractor.initializeBranch()
    applicationInteractor.initializeSyncLibraryService()
  }
}
