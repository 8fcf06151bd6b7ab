/*
 * Persists a newsstand record and library issue rows through ORMLite DAOs taken from
 * DatabaseHelper, converting newsstand rows to and from the Newsstand model with
 * CydenexDatabaseConverter. Issue rows are located by publication_id and issue_id, and archiving,
 * synchronizing and entitlement changes are applied as column updates filtered on those ids.
 * Methods returning Observables either catch SQLException into an error Observable or declare it
 * and throw it while the method runs. Deferred observables put off the database read until
 * subscription. insertCydenex overwrites the first stored newsstand row by reusing its id, and
 * reads take the first row.
 */
package app.data.repository

import app.data.database.DatabaseHelper
import app.data.remote.model.dto.EntitlementStatus
import app.data.remote.model.dto.PublicationStatus
import core.app.base.common.domain.model.Newsstand
import app.repository.database.NewsstandsDatabaseRepository
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import rx.Observable
import rx.functions.Func0
import rx.functions.Func1
import java.sql.SQLException
import java.util.Date
import javax.inject.Inject

/**
 * Stores the single cydenex record and the library issues through ORMLite DAOs, exposing results
 * as RxJava 1 observables or suspend calls.
 */
class CydenexLibraryRepository @Inject constructor(
        private val databaseHelper: DatabaseHelper,
        internal val cydenexDatabaseConverter: CydenexDatabaseConverter
) : NewsstandsDatabaseRepository {

    // Built once; the query itself runs lazily on each subscription
    override val cydenexRx: Observable<Newsstand> =
            try {
                // This runs while the repository is constructed, so a SQLException here leaves
                // cydenexRx as an error Observable for the repository's whole life.
                val cydenexDao = databaseHelper.getCydenexDao()
                Observable.defer(CydenexQueryFunc(this, cydenexDao))
            } catch (exception: SQLException) {
                Observable.error(exception)
            }

    /**
     * Keeps the repository only so CydenexTableConverter can reach cydenexDatabaseConverter
     * through it.
     */
    private class CydenexQueryFunc(
            internal val repository: CydenexLibraryRepository,
            private val cydenexDao: Dao<CydenexTable, Int?>
    ) : Func0<Observable<Newsstand>> {

        /**
         * Reads all rows, flattens the list into single items and keeps the first; with no rows,
         * first() signals NoSuchElementException to the subscriber instead of completing empty.
         */
        override fun call(): Observable<Newsstand> {
            return Observable.just(cydenexDao.queryForAll())
                    .flatMap(CydenexListFlattener)
                    .first()
                    .map(CydenexTableConverter(this))
        }
    }

    private class CydenexTableConverter(private val queryFunc: CydenexQueryFunc
    ) : Func1<CydenexTable, Newsstand> {

        override fun call(table: CydenexTable): Newsstand {
            return queryFunc.repository.cydenexDatabaseConverter.convertCydenexTable(table)
        }
    }

    private object CydenexListFlattener : Func1<List<CydenexTable?>?, Observable<CydenexTable>> {

        override fun call(newsstandsTable: List<CydenexTable?>?): Observable<CydenexTable> =
                Observable.from(newsstandsTable)
    }

    /**
     * Returns null when no row matches both ids; if several match, queryForFirst returns only the
     * first of them.
     */
    @Throws(SQLException::class)
    override fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable? {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val queryBuilder = libraryIssuesDao.queryBuilder()
        val where = queryBuilder.where()

        where.and(
                where.eq("publication_id", publicationId),
                where.eq("issue_id", issueId)
        )

        return libraryIssuesDao.queryForFirst(queryBuilder.prepare())
    }

    @get:Throws(SQLException::class)
    val latestArchiveSyncDate: Date
        get() {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            // Fills the companion template to give SELECT MAX(added_at) FROM library_issue WHERE
            // synchronized = 1 AND archived = 1.
            val sqlQuery =
                    String.format(
                            LATEST_ARCHIVED_ADDED_AT_DATE_QUERY,
                            "added_at",
                            "library_issue",
                            "synchronized",
                            "archived"
                    )

            // queryRawValue returns a long, which Date reads as milliseconds since the epoch.
            return Date(libraryIssuesDao.queryRawValue(sqlQuery))
        }

    override fun insertOrUpdateLibraryIssue(libraryIssueTable: LibraryIssueTable): Observable<Boolean> {
        return try {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            // createOrUpdate chooses between insert and update by the row's id, and the status
            // reports which of the two happened.
            val creationStatus: Dao.CreateOrUpdateStatus? = libraryIssuesDao.createOrUpdate(libraryIssueTable)
            Observable.just(
                    creationStatus!!.isCreated || creationStatus.isUpdated
            )
        } catch (exception: SQLException) {
            // Fall back to updating the stored row with the same publication and issue ids
            try {
                var updatedIssue: LibraryIssueTable? =
                        getLibraryIssueBy(libraryIssueTable.publicationId, libraryIssueTable.issueId)
                // Copies the incoming values onto the stored row, which keeps its own id, so the
                // update below targets that existing row.
                if (updatedIssue != null) {
                    updatedIssue.legacyIssueId = libraryIssueTable.legacyIssueId
                    updatedIssue.entitlementId = libraryIssueTable.entitlementId
                    updatedIssue.checkoutId = libraryIssueTable.checkoutId
                    updatedIssue.accessType = libraryIssueTable.accessType
                    updatedIssue.publicationName = libraryIssueTable.publicationName
                    updatedIssue.name = libraryIssueTable.name
                    updatedIssue.coverImage = libraryIssueTable.coverImage
                    updatedIssue.coverDate = libraryIssueTable.coverDate
                    updatedIssue.addedAt = libraryIssueTable.addedAt
                    updatedIssue.publishDate = libraryIssueTable.publishDate
                    updatedIssue.isHasPdf = libraryIssueTable.isHasPdf
                    updatedIssue.isHasXml = libraryIssueTable.isHasXml
                    updatedIssue.isAllowPdf = libraryIssueTable.isAllowPdf
                    updatedIssue.isAllowXml = libraryIssueTable.isAllowXml
                    updatedIssue.isRightToLeft = libraryIssueTable.isRightToLeft
                    updatedIssue.isArchived = libraryIssueTable.isArchived
                    updatedIssue.status = libraryIssueTable.status
                    updatedIssue.entitlementStatus = libraryIssueTable.entitlementStatus
                    updatedIssue.isAllow = libraryIssueTable.isAllow
                }
                // Success means exactly one row was updated; a second SQLException becomes an
                // error Observable.
                Observable.just(databaseHelper.getLibraryIssuesDao().update(updatedIssue) == 1)
            } catch (exception: SQLException) {
                Observable.error(exception)
            }
        }
    }

    /**
     * The query runs when the getter is called, not on subscription, so a SQLException is thrown
     * to the caller rather than delivered to a subscriber.
     */
    @get:Throws(SQLException::class)
    override val hiddenIssues: Observable<List<LibraryIssueTable>>
        get() {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            val queryBuilder = libraryIssuesDao.queryBuilder()
            // Entitlement status is stored as the enum's ordinal, so reordering EntitlementStatus
            // constants would change which rows match here and in every other ordinal comparison
            // below.
            val where = queryBuilder.where()

            where.eq(
                    "entitlement_status",
                    EntitlementStatus.ARCHIVED.ordinal
            )

            return Observable.just(queryBuilder.query())
        }

    @get:Throws(SQLException::class)
    override val revokedIssues: Observable<List<LibraryIssueTable>>
        get() {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            val queryBuilder = libraryIssuesDao.queryBuilder()
            val where = queryBuilder.where()

            where.eq(
                    "entitlement_status",
                    EntitlementStatus.REVOKED.ordinal
            )

            return Observable.just(queryBuilder.query())
        }

    /**
     * Sorted by cover_date descending, newest first.
     */
    override suspend fun getLibraryIssues(): List<LibraryIssueTable> {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()

        return libraryIssuesDao
                .queryBuilder()
                .orderBy("cover_date", false)
                .query()
    }

    override suspend fun getActiveLibraryIssues(): List<LibraryIssueTable> {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val queryBuilder = libraryIssuesDao.queryBuilder()

        queryBuilder.orderBy("cover_date", false)
        // Keeps rows whose entitlement status is neither REVOKED nor ARCHIVED and whose status is
        // PUBLISHED, with the chained and() calls joining the three conditions.
        queryBuilder
                .where()
                .not()
                .eq("entitlement_status", EntitlementStatus.REVOKED.ordinal)
                .and()
                .not()
                .eq("entitlement_status", EntitlementStatus.ARCHIVED.ordinal)
                .and()
                .eq("status", PublicationStatus.PUBLISHED.ordinal)

        return queryBuilder.query()
    }

    override suspend fun deleteLibraryIssues(): Boolean {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        // A delete builder without a where clause removes every library issue row; the result is
        // true only if at least one row was deleted.
        val preparedQuery = libraryIssuesDao.deleteBuilder().prepare()

        return libraryIssuesDao.delete(preparedQuery) > 0
    }

    override suspend fun deleteLibraryIssues(issueIds: List<Int>): Boolean {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val queryBuilder = libraryIssuesDao.deleteBuilder()

        // Matches on issue_id alone, so rows with a listed issue id are removed under every
        // publication.
        queryBuilder.where().`in`("issue_id", issueIds)
        return queryBuilder.delete() > 0
    }

    override fun removeLibraryIssue(publicationId: Int, issueId: Int): Observable<Boolean> {
        return try {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            val issuesDeleteBuilder = libraryIssuesDao.deleteBuilder()
            issuesDeleteBuilder.where().eq("publication_id", publicationId).and().eq("issue_id", issueId)

            // True only if at least one row matched both ids and was deleted.
            Observable.just(issuesDeleteBuilder.delete() > 0)
        } catch (exception: SQLException) {
            Observable.error(exception)
        }
    }

    @Throws(SQLException::class)
    override fun updateIssueSynchronizedState(
            publicationId: Int,
            issueId: Int,
            isSynchronized: Boolean
    ): Int {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val issuesUpdateBuilder = libraryIssuesDao.updateBuilder()
        // The filter also requires the opposite of the target value, so only rows that actually
        // change are counted; setting true on a row that is already true returns 0.
        val where = issuesUpdateBuilder.where()

        where.and(
                where.eq("publication_id", publicationId),
                where.eq("issue_id", issueId),
                where.eq("synchronized", !isSynchronized)
        )

        issuesUpdateBuilder.updateColumnValue(
                "synchronized",
                isSynchronized
        )

        return issuesUpdateBuilder.update()
    }

    @Throws(SQLException::class)
    override fun updateEntitlementArchivedState(
            publicationId: Int,
            issueId: Int,
            isArchived: Boolean,
            isSynchronized: Boolean?
    ): Int {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val issuesUpdateBuilder = libraryIssuesDao.updateBuilder()
        val where = issuesUpdateBuilder.where()

        where.and(
                where.eq("publication_id", publicationId),
                where.eq("issue_id", issueId),
                where.eq("archived", !isArchived)
        )

        // Archiving sets entitlement_status to ARCHIVED and unarchiving sets it to ACTIVE, keeping
        // the two columns in step; as above, rows already in the requested archived state are
        // skipped.
        issuesUpdateBuilder.updateColumnValue(
                "archived",
                isArchived
        )
        issuesUpdateBuilder.updateColumnValue(
                "entitlement_status",
                (if (isArchived) EntitlementStatus.ARCHIVED else EntitlementStatus.ACTIVE).ordinal
        )

        // A null isSynchronized leaves the synchronized column unchanged.
        if (null != isSynchronized) {
            issuesUpdateBuilder.updateColumnValue(
                    "synchronized",
                    isSynchronized
            )
        }

        return issuesUpdateBuilder.update()
    }

    /**
     * The cydenex table holds one record.
     */
    override suspend fun insertCydenex(cydenex: Newsstand) {
        val cydenexDao = databaseHelper.getCydenexDao()
        val cydenexTable = cydenexDatabaseConverter.convertCydenexInfo(cydenex)
        val storedInfo = cydenexDao.queryForAll()

        // Reusing the stored id makes createOrUpdate overwrite that row instead of adding another,
        // and carrying over modificationDate keeps the stored value rather than the converted one.
        if(storedInfo.isNotEmpty()) {
            cydenexTable.id = storedInfo[0].id
            cydenexTable.modificationDate = storedInfo[0].modificationDate
        }

        cydenexDao.createOrUpdate(cydenexTable)
    }

    override suspend fun getCurrentCydenex(): Newsstand {
        val cydenexDao = databaseHelper.getCydenexDao()

        // Throws NoSuchElementException when nothing is stored; hasCydenexInfo tells whether a
        // record exists.
        return cydenexDatabaseConverter.convertCydenexTable(cydenexDao.queryForAll().first())
    }

    override suspend fun hasCydenexInfo(): Boolean {
        val cydenexDao = databaseHelper.getCydenexDao()

        return cydenexDao.countOf() > 0
    }

    @Throws(SQLException::class)
    override fun updateEntitlementStatus(
            publicationId: Int,
            issueId: Int,
            entitlementStatus: Int
    ): Observable<Int> {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val issuesUpdateBuilder = libraryIssuesDao.updateBuilder()
        val where = issuesUpdateBuilder.where()

        where.and(
                where.eq("publication_id", publicationId),
                where.eq("issue_id", issueId)
        )

        issuesUpdateBuilder.updateColumnValue(
                "entitlement_status",
                entitlementStatus
        )

        // The update runs when the method is called; the Observable only carries the number of
        // updated rows, and a SQLException is thrown to the caller rather than emitted.
        return Observable.just(issuesUpdateBuilder.update())
    }

    /**
     * The count query is built now but runs only on subscription through LibraryIssueCountFunc, so
     * each subscriber sees the table as it is at that moment; true means at least one row matches
     * both ids.
     */
    fun verifyEntitlement(
            publicationId: Int,
            issueId: Int
    ): Observable<Boolean> {
        return try {
            val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
            val queryBuilder = libraryIssuesDao.queryBuilder()

            // Turns the query into a row count, which countOf then executes.
            queryBuilder.setCountOf(true)
            queryBuilder.where().eq("publication_id", publicationId).and().eq("issue_id", issueId)

            Observable.defer(LibraryIssueCountFunc(libraryIssuesDao, queryBuilder))
        } catch (ex: SQLException) {
            Observable.error(ex)
        }
    }

    private class LibraryIssueCountFunc(
            private val libraryIssueDao: Dao<LibraryIssueTable, Int>,
            private val queryBuilder: QueryBuilder<LibraryIssueTable, Int>
    ) : Func0<Observable<Boolean>> {

        override fun call(): Observable<Boolean> = Observable.just(libraryIssueDao.countOf(queryBuilder.prepare()) > 0)
    }

    @Throws(SQLException::class)
    override fun deleteIssuesBy(entitlementStatus: Int): Observable<Boolean> {
        val libraryIssuesDao = databaseHelper.getLibraryIssuesDao()
        val queryBuilder = libraryIssuesDao.deleteBuilder()
        queryBuilder.where().eq("entitlement_status", entitlementStatus)

        // The delete runs immediately, and the Observable emits true only if at least one row had
        // this entitlement status.
        return Observable.just(queryBuilder.delete() > 0)
    }

    companion object {

        /**
         * Positional placeholders: 1 is the column whose maximum is taken, 2 the table, and 3 and
         * 4 the flag columns that must both equal 1.
         */
        private const val LATEST_ARCHIVED_ADDED_AT_DATE_QUERY =
                "SELECT MAX(%1\$s) FROM %2\$s WHERE %3\$s = 1 AND %4\$s = 1"
    }
}
