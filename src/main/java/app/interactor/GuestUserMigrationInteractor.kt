package app.interactor

import app.prefs.UserPreferences
import app.remote.UserAccountApi

/**
 * Moves what a guest user bought to the account the user has now signed in with.
 */
interface GuestUserMigrationInteractor {
    /**
     * Returns true when the guest's entitlements were merged into the signed-in user.
     */
    suspend fun shouldMergeGuestUserEntitlements(sourceScreen: String): Boolean
}

class GuestUserMigrationInteractorImpl(
    private val authenticationApiRepository: UserAccountApi,
    private val userManagerRepository: UserPreferences,
    private val applicationId: Int
) : GuestUserMigrationInteractor {

    override suspend fun shouldMergeGuestUserEntitlements(sourceScreen: String): Boolean {
        val guestUserId = userManagerRepository.getGuestUserId()
        val userId = userManagerRepository.userId
        // Only a logged user that is not the guest itself takes over the guest's entitlements.
        if (guestUserId <= 0 || !userManagerRepository.isUserLogged || userId == guestUserId) {
            return false
        }
        authenticationApiRepository.mergeUsers(userId, guestUserId, applicationId)
        userManagerRepository.removeGuestUserId()
        return true
    }
}
