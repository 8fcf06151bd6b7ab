/*
 * Declares the separate startup steps for the app's tracking and reader services.
 */
package app.initialization.interactor

interface ApplicationInteractor {
  fun initializeReaderSDK()
  fun initializeAnalytics()
  fun initializeBranch()
  fun initializeCrashlytics()
  fun initializeSyncLibraryService()
}
