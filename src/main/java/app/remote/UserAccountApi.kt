/*
 * Declares suspend account calls. They cover resolving a remote identifier, storefront and
 * load-mode preferences, password or social sign-in, and notification preferences. They also cover
 * user info, password change and reset, a sync trigger, Zenith account lookup and creation,
 * loginFhSync, and merging users.
 */
package app.remote

import app.cydenex.data.repository.model.request.NotificationPreferences
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest
import app.cydenex.data.repository.model.response.RegisteredEmailResult
import app.cydenex.data.repository.model.response.SignInResult
import app.cydenex.data.repository.model.response.ZenithAccount
import com.calnovo.common.domain.exception.CalnovoException
import retrofit2.Response

interface UserAccountApi {

    /**
     * The remote identifier is resolved within the given cydenex.
     */
    suspend fun remoteUserId(cydenexId: Int, remoteIdentifier: String): RegisteredEmailResult

    @Throws(CalnovoException::class)
    suspend fun setUserPreferences(
        preferredStorefrontId: Int,
        userId: Long,
        preferredLoadMode: String
    ): Any

    suspend fun signIn(
        user: String,
        password: String
    ): SignInResult

    suspend fun socialLogin(
        socialType: Int,
        accessToken: String
    ): SignInResult

    suspend fun getNotificationPreferences(userId: Long): NotificationPreferences

    suspend fun setNotificationPreferences(
        userId: Long,
        notificationPreferencesRequest: NotificationPreferencesRequest
    ): Any

    suspend fun userInfo(userId: Long): SignInResult

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        repeatNewPassword: String
    ): SignInResult

    suspend fun forgotPassword(email: String)

    /**
     * Returns the raw Retrofit Response rather than a parsed body, so the caller must check
     * isSuccessful and read the body itself.
     */
    suspend fun callSyncTrigger(
        email1: String,
        email2: String,
        syncTime: String,
        lastSyncDate: String
    ): Response<Any>

    /**
     * The lookup returns a list that may hold any number of accounts, while createZenithAccountId
     * returns exactly one.
     */
    suspend fun getZenithAccountId(accountId: String): List<ZenithAccount>

    suspend fun createZenithAccountId(email: String): ZenithAccount

    suspend fun loginFhSync(accountId: String)

    /**
     * Returns nothing, so completing without an exception is the only sign of success.
     */
    suspend fun mergeUsers(
        userId: Long,
        oldUserId: Long,
        appId: Int
    )
}
