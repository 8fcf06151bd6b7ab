/*
 * Forwards the home screen's calls: sign-in state is read from the user preferences, and session
 * starts go to the Localytics repository.
 */
package app.interactor

import app.prefs.UserPreferences
import app.repository.localytics.LocalyticsRepository

class HomeInteractorImpl(
    private val userManagerRepository: UserPreferences,
    private val localyticsRepository: LocalyticsRepository
) : HomeInteractor {

    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged

    override fun registerSessionStart() {
        localyticsRepository.registerSessionStart()
    }
}
