/*
 * Exposes the single entry point that runs all app startup steps.
 */
package app.initialization.usecase

interface ApplicationInitializer {
  fun initializeCalnovoApplication()
}
