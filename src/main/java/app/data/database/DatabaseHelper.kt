package app.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.calnovo.baseapplication.common.data.database.model.CountryConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountryDefaultCurrencyTable
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The application database: the signed-in user, the current store (cydenex), the user's library
 * issues and the project's per-country configuration. ORMLite caches each DAO, so every getter
 * returns the same DAO for the life of the helper.
 */
class DatabaseHelper(context: Context) :
    OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    val userDao: Dao<UserTable, Long>
        get() = getDao(UserTable::class.java)

    fun getCydenexDao(): Dao<CydenexTable, Int?> = getDao(CydenexTable::class.java)

    fun getLibraryIssuesDao(): Dao<LibraryIssueTable, Int> = getDao(LibraryIssueTable::class.java)

    fun getCountriesConsentRequiredDao(): Dao<CountryConsentRequiredTable, String> =
        getDao(CountryConsentRequiredTable::class.java)

    fun getCountriesDefaultCurrenciesDao(): Dao<CountryDefaultCurrencyTable, Int> =
        getDao(CountryDefaultCurrencyTable::class.java)

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TABLES.forEach { TableUtils.createTableIfNotExists(connectionSource, it) }
    }

    /**
     * The tables hold what the backend can send again, so an upgrade drops and rebuilds them.
     */
    override fun onUpgrade(
        database: SQLiteDatabase,
        connectionSource: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
        TABLES.forEach { TableUtils.dropTable<Any, Any>(connectionSource, it as Class<Any>, true) }
        onCreate(database, connectionSource)
    }

    companion object {
        const val DATABASE_NAME = "calnovo.db"
        const val DATABASE_VERSION = 1

        private val TABLES: List<Class<*>> = listOf(
            UserTable::class.java,
            CydenexTable::class.java,
            LibraryIssueTable::class.java,
            CountryConsentRequiredTable::class.java,
            CountryDefaultCurrencyTable::class.java
        )
    }
}
