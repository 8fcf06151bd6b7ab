/*
 * Keeps user rows through the helper's userDao. Reads take the first row, writes create or update,
 * and cleanup deletes every row.
 */
package app.data.repository

import app.data.database.DatabaseHelper
import app.repository.database.AuthenticationDatabaseRepository
import com.calnovo.baseapplication.common.data.database.model.UserTable

class UserDatabaseRepository(private val databaseHelper: DatabaseHelper) :
    AuthenticationDatabaseRepository {

    /**
     * first() throws NoSuchElementException when the table is empty.
     */
    override suspend fun getCurrentUser(): UserTable = databaseHelper.userDao.queryForAll().first()

    override suspend fun insertUser(userTable: UserTable) {
        databaseHelper.userDao.createOrUpdate(userTable)
    }

    override suspend fun cleanupUserInfo() {
        val userDao = databaseHelper.userDao
        // The delete builder gets no where clause, so the prepared statement removes all rows.
        userDao.deleteBuilder().prepare().also {
            userDao.delete(it)
        }
    }
}
