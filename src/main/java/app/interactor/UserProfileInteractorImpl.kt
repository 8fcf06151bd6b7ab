/*
 * Signs the current user out in three fixed stages: cleanup that depends on the user type, removal
 * of stored user info from the authentication database, then shared cleanup. The type stage
 * branches on whether a guest id is set. Guests lose only their locally stored issues with owner
 * type 0, while a logged-in non-guest has library issues, preferences and SDK state wiped. Each
 * branch ends by recording the new logged type. The shared stage resets payment codes, flushes and
 * detaches analytics, logs out push notifications, the SDK and any social session, clears
 * shortcuts and recent searches, and tracks a sign-out event.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.database.NewsstandsDatabaseRepository
import app.prefs.UserPreferences
import app.repository.localytics.LocalyticsRepository
import app.search.RecentSearchStore
import app.shortcuts.presentation.ShortcutController
import app.configuration.repository.ConfigurationRepository
import storage.preferences.UserSettingsStore
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.domain.model.external.IssueInformation

class UserProfileInteractorImpl(
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val userManagerRepository: UserPreferences,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val pushNotificationsRepository: LocalyticsRepository,
    private val recentSearchRepository: RecentSearchStore,
    private val socialLoginInteractor: SocialLoginInteractor,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val launcherShortcutsInteractor: ShortcutController
) : UserProfileInteractor {

    /**
     * Type-specific cleanup runs before the other stages, so its guest and logged-in checks see
     * the state from before this sign-out.
     */
    override suspend fun logoutUser() {
        clearUserTypeSpecificData()
        authenticationDatabaseRepository.cleanupUserInfo()
        clearCommonData()
    }

    override fun isSocialUser(): Boolean = userManagerRepository.isSocialUser()

    override fun hasGigya(): Boolean = configurationRepository.hasGigya()

    override fun hasAuth0(): Boolean = configurationRepository.hasAuth0()

    override suspend fun getUserInformation(): UserTable =
        authenticationDatabaseRepository.getCurrentUser()

    private fun trackActionLogout() {
        val signInType = userManagerRepository.getAnalyticsSignInType()
        // No event is sent when the stored sign-in type is null or empty.
        if (!signInType.isNullOrEmpty()) {
            // The parameter map is keyed by string resource id and sized for its single entry.
            val sparseArray = SparseArray<String>(1)
            sparseArray.put(R.string.an_param_sign_in_type,
                signInType)
            calnovoAnalyticsRepository.trackAction(
                R.string.an_action_sign_out, sparseArray)

        }
    }


    private fun socialLogout() {
        // The social flag is reset here only when the social provider reports a logged user.
        if (socialLoginInteractor.isUserLogged()) {
            socialLoginInteractor.logoutUser()
            userManagerRepository.setSocialUser(false)
        }
    }

    private fun recentClear() {
        recentSearchRepository.clearRecentSearchHistory()
    }

    private fun clearCommonData() {
        userManagerRepository.resetPaymentInfoCountryAndStateCode()
        calnovoAnalyticsRepository.flush()
        // Pending events are flushed first, and the empty identifier then detaches later analytics
        // from this user.
        calnovoAnalyticsRepository.setRemoteIdentifier("")
        pushNotificationsRepository.logout()
        calnovoSdkInteractor.signOut()
        launcherShortcutsInteractor.clearAllShortcuts()
        // This must run before clearAnalyticsSignInType below, which removes the sign-in type this
        // event reads.
        trackActionLogout()
        socialLogout()
        recentClear()
        userManagerRepository.clearAnalyticsSignInType()
    }

    /**
     * Any positive guest id means guest; zero or a negative value means not a guest.
     */
    private fun isGuestUser() = userManagerRepository.getGuestUserId() > 0

    private suspend fun clearUserTypeSpecificData() {
        if (isGuestUser()) {
            // delete the locally stored issues owned by the user
            calnovoSdkInteractor.getIssuesInformation()
                .filterUserIssuesAndDelete()

            // Guests keep the GUEST type, while both non-guest branches set NONE.
            userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.GUEST)
        } else {
            // A logged-in non-guest gets a full wipe; otherwise only the type is set to NONE.
            if (isUserLogged()) {
                newsstandsDatabaseRepository.deleteLibraryIssues()
                userManagerRepository.cleanupUserPreferences()
                calnovoSdkInteractor.reset()
                userManagerRepository.setSocialUser(false)
                userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.NONE)
            } else {
                userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.NONE)
            }
        }
    }

    /**
     * Deletes the owner-type-0 ids from both the newsstand database and the SDK, and returns the
     * result of the SDK delete because it is the last expression in the with block.
     */
    private suspend fun List<IssueInformation>.deleteUserIssues(): Boolean {
        val userIssuesIds = this
            .filter { it.ownerType == 0 }
            .map { it.issueId }

        return with(userIssuesIds) {
            newsstandsDatabaseRepository.deleteLibraryIssues(this)
            calnovoSdkInteractor.deleteIssues(this, true)
        }
    }

    private suspend fun List<IssueInformation>.filterUserIssuesAndDelete(): Boolean {
        val userIssues = this.filter { it.ownerType == 0 }
        // An empty list returns true without calling either repository, so no delete is issued for
        // an empty id list.
        return if (userIssues.isEmpty()) {
            true
        } else {
            userIssues.deleteUserIssues()
        }
    }
    /**
     * clearUserTypeSpecificData uses this to choose between the full wipe and only setting the
     * type to NONE.
     */
    fun isUserLogged() = userManagerRepository.isUserLogged
}
