/*
 * Finishes a sign-in once the backend has returned a SignInResult. The implementation copies the
 * result into a new user row, then gives the same id to the reader SDK, the preferences and both
 * analytics services. It also marks the session as a logged user. The steps run one after another
 * in one suspend call with no rollback, so a failure midway leaves the earlier steps in effect.
 */
package app.interactor

import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.response.SignInResult
import app.prefs.UserPreferences
import app.repository.database.AuthenticationDatabaseRepository
import app.repository.localytics.LocalyticsRepository
import com.calnovo.baseapplication.common.data.database.model.UserTable
import storage.preferences.UserSettingsStore

/**
 * The steps every sign-in provider shares once the backend has returned the user: the user is
 * stored, the reader SDK signs in and the session is marked as a logged user.
 */
interface CommonSignInInteractor {
    suspend fun decorateSignIn(signInResult: SignInResult, analyticsSignInType: String)
}

class CommonSignInInteractorImpl(
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val userManagerRepository: UserPreferences,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val localyticsRepository: LocalyticsRepository
) : CommonSignInInteractor {

    override suspend fun decorateSignIn(signInResult: SignInResult, analyticsSignInType: String) {
        // Only the id, email, names and remote identifier are copied. Other UserTable fields keep
        // their defaults.
        val user = UserTable()
        user.id = signInResult.id
        user.email = signInResult.email
        user.firstName = signInResult.firstName
        user.lastName = signInResult.lastName
        user.remoteIdentifier = signInResult.remoteIdentifier
        authenticationDatabaseRepository.insertUser(user)
        calnovoSdkInteractor.signIn(signInResult.id)
        userManagerRepository.userId = signInResult.id
        // A null remote identifier leaves any value already stored in the preferences untouched.
        signInResult.remoteIdentifier?.let { userManagerRepository.setRemoteIdentifier(it) }
        userManagerRepository.setTypeUserLogged(UserSettingsStore.UserLoggedType.USER)
        calnovoAnalyticsRepository.setUserId(signInResult.id)
        localyticsRepository.login(signInResult.id)
        // AuthenticationTrackingInteractorImpl.trackSignInAction reads this type back through
        // getAnalyticsSignInType.
        userManagerRepository.setAnalyticsSignInType(analyticsSignInType)
    }
}
