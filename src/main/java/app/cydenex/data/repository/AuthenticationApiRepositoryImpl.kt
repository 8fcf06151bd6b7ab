/*
 * Forwards each account call to a Retrofit service and shapes its arguments into request bodies.
 * Every call except callSyncTrigger passes the reply through requireData, which returns the
 * envelope's data or raises an error, so a rejected request surfaces as an exception in the
 * suspending caller. The project and application ids the instance holds are added where a body
 * needs them: both sign-ins get both ids, and forgotPassword gets the project id; other calls
 * carry only what the caller passes.
 */
package app.cydenex.data.repository

import app.cydenex.data.repository.model.request.NotificationPreferences
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest
import app.cydenex.data.repository.model.response.RegisteredEmailResult
import app.cydenex.data.repository.model.response.SignInResult
import app.cydenex.data.repository.model.response.ZenithAccount
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.UserAccountApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import com.calnovo.common.data.webservice.model.validate as requireData
import retrofit2.Response

/**
 * UserAccountApi over the accounts backend; sign-ins are made for the project and application
 * fixed at construction.
 */
@Suppress("TooManyFunctions")
class AuthenticationApiRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val projectId: Int,
    private val applicationId: Int
) : UserAccountApi {

    /**
     * Built once at construction and shared by every method.
     */
    private val authenticationApi: AuthenticationApi = retrofitAdapter.create(AuthenticationApi::class.java)

    override suspend fun remoteUserId(cydenexId: Int, remoteIdentifier: String): RegisteredEmailResult =
        authenticationApi.remoteUserId(cydenexId, remoteIdentifier).requireData()

    /**
     * The load mode is sent under the key "locale", and the user id travels as its own argument
     * rather than inside the body.
     */
    override suspend fun setUserPreferences(preferredStorefrontId: Int, userId: Long, preferredLoadMode: String): Any =
        authenticationApi.setUserPreferences(
            userId,
            mapOf("storefront_id" to preferredStorefrontId, "locale" to preferredLoadMode)
        ).requireData()

    /**
     * The caller gives only credentials; the project and application ids come from the instance,
     * so each sign-in is made for the application this repository was built with.
     */
    override suspend fun signIn(user: String, password: String): SignInResult =
        authenticationApi.signIn(
            mapOf(
                "email" to user, "password" to password,
                "project_id" to projectId, "application_id" to applicationId
            )
        ).requireData()

    /**
     * Same shape as signIn, with the social type and access token in place of the email and
     * password.
     */
    override suspend fun socialLogin(socialType: Int, accessToken: String): SignInResult =
        authenticationApi.socialLogin(
            mapOf(
                "social_type" to socialType, "access_token" to accessToken,
                "project_id" to projectId, "application_id" to applicationId
            )
        ).requireData()

    override suspend fun getNotificationPreferences(userId: Long): NotificationPreferences =
        authenticationApi.getNotificationPreferences(userId).requireData()

    override suspend fun setNotificationPreferences(
        userId: Long,
        notificationPreferencesRequest: NotificationPreferencesRequest
    ): Any = authenticationApi.setNotificationPreferences(userId, notificationPreferencesRequest).requireData()

    override suspend fun userInfo(userId: Long): SignInResult =
        authenticationApi.userInfo(userId).requireData()

    /**
     * The body holds the three passwords and nothing else; no user id or project id is added here.
     */
    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        repeatNewPassword: String
    ): SignInResult = authenticationApi.changePassword(
        mapOf(
            "current_password" to currentPassword,
            "new_password" to newPassword,
            "repeat_new_password" to repeatNewPassword
        )
    ).requireData()

    /**
     * The data is discarded, but requireData still runs, so an error reply throws instead of
     * returning normally.
     */
    override suspend fun forgotPassword(email: String) {
        authenticationApi.forgotPassword(mapOf("email" to email, "project_id" to projectId)).requireData()
    }

    /**
     * The only call here without requireData: the raw Retrofit Response is returned, so an error
     * status comes back as a Response rather than an exception, and the caller must check it.
     */
    override suspend fun callSyncTrigger(
        email1: String,
        email2: String,
        syncTime: String,
        lastSyncDate: String
    ): Response<Any> = authenticationApi.callSyncTrigger(
        mapOf("email1" to email1, "email2" to email2, "sync_time" to syncTime, "last_sync_date" to lastSyncDate)
    )

    override suspend fun getZenithAccountId(accountId: String): List<ZenithAccount> =
        authenticationApi.getZenithAccountId(accountId).requireData()

    override suspend fun createZenithAccountId(email: String): ZenithAccount =
        authenticationApi.createZenithAccountId(mapOf("email" to email)).requireData()

    /**
     * Returns nothing, yet still validates the reply so a failure throws.
     */
    override suspend fun loginFhSync(accountId: String) {
        authenticationApi.loginFhSync(accountId).requireData()
    }

    /**
     * The app id comes from the caller, not from the instance's applicationId; the new user id is
     * its own argument and the old one goes in the body.
     */
    override suspend fun mergeUsers(userId: Long, oldUserId: Long, appId: Int) {
        authenticationApi.mergeUsers(userId, mapOf("old_user_id" to oldUserId, "app_id" to appId)).requireData()
    }
}
