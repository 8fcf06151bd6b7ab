package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The signed-in user, kept in the local database. Only one row is stored at a time.
 */
@DatabaseTable(tableName = "user")
class UserTable {
    @DatabaseField(id = true, columnName = "id")
    var id: Long = 0

    @DatabaseField(columnName = "email")
    var email: String? = null

    @DatabaseField(columnName = "first_name")
    var firstName: String? = null

    @DatabaseField(columnName = "last_name")
    var lastName: String? = null

    @DatabaseField(columnName = "remote_identifier")
    var remoteIdentifier: String? = null
}
