package app.repository.database

import com.calnovo.baseapplication.common.data.database.model.UserTable

/**
 * Local store of the signed-in user.
 */
interface AuthenticationDatabaseRepository {
    suspend fun getCurrentUser(): UserTable
    suspend fun insertUser(userTable: UserTable)
    suspend fun cleanupUserInfo()
}
