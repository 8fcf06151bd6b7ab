package app.interactor

import app.prefs.UserPreferences
import app.remote.IssueAccessApi

/**
 * Checks the issue out with the entitlement service for the signed-in user (or the guest id) in
 * the current store (as a sandbox purchase in test mode), then starts its download through the
 * reader SDK.
 */
class CheckoutInteractorImpl(
    private val entitlementApiRepository: IssueAccessApi,
    private val userManagerRepository: UserPreferences,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : CheckoutInteractor {

    override suspend fun checkout(publicationId: Int, issueId: Int): Boolean {
        val userId = if (userManagerRepository.isUserLogged) userManagerRepository.userId
        else userManagerRepository.getGuestUserId()
        val response = entitlementApiRepository.checkout(
            userId = userId,
            productId = issueId,
            cydenexId = userManagerRepository.getCydenexId(),
            isSandbox = userManagerRepository.isTestModeEnabled()
        )
        if (response.success) {
            calnovoSdkInteractor.downloadIssue(issueId)
        }
        return response.success
    }
}
