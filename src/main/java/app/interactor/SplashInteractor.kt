package app.interactor

/**
 * Start-up checks behind the splash screen.
 */
interface SplashInteractor {

    suspend fun checkInitialData(): Boolean

    fun hasBranchIo(): Boolean

    fun hasOnboardingCards(): Boolean

    fun hasSeenOnboarding(): Boolean
}
