/*
 * Declares profile lookup and sign-out for the signed-in user, plus flags about how that user
 * signed in.
 */
package app.interactor

import com.calnovo.baseapplication.common.data.database.model.UserTable

/**
 * The signed-in user's profile and sign-out.
 */
interface UserProfileInteractor {
    suspend fun logoutUser()
    fun isSocialUser(): Boolean
    fun hasGigya(): Boolean
    fun hasAuth0(): Boolean
    suspend fun getUserInformation(): UserTable
}
