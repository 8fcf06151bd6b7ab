/*
 * Contract for the local store of the newsstand record and the library issue rows. It mixes RxJava
 * Observables, plain synchronous calls and suspend functions, so each caller must use the style
 * its method declares.
 */
package app.repository.database

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import core.app.base.common.domain.model.Newsstand
import rx.Observable

/**
 * Local store of the newsstand (cydenex) record and of the user's library issues.
 */
interface NewsstandsDatabaseRepository {
    val cydenexRx: Observable<Newsstand>
    val hiddenIssues: Observable<List<LibraryIssueTable>>
    val revokedIssues: Observable<List<LibraryIssueTable>>

    /**
     * Nullable result; callers must handle null.
     */
    fun getLibraryIssueBy(publicationId: Int, issueId: Int): LibraryIssueTable?
    fun insertOrUpdateLibraryIssue(libraryIssueTable: LibraryIssueTable): Observable<Boolean>
    suspend fun getLibraryIssues(): List<LibraryIssueTable>
    suspend fun getActiveLibraryIssues(): List<LibraryIssueTable>
    /**
     * Two overloads: one takes no argument, the other takes a list of issue ids; both report a
     * Boolean.
     */
    suspend fun deleteLibraryIssues(): Boolean
    suspend fun deleteLibraryIssues(issueIds: List<Int>): Boolean
    fun removeLibraryIssue(publicationId: Int, issueId: Int): Observable<Boolean>
    fun updateIssueSynchronizedState(publicationId: Int, issueId: Int, isSynchronized: Boolean): Int
    fun updateEntitlementArchivedState(
        publicationId: Int,
        issueId: Int,
        isArchived: Boolean,
        isSynchronized: Boolean?
    ): Int

    suspend fun insertCydenex(cydenex: Newsstand)
    suspend fun getCurrentCydenex(): Newsstand
    suspend fun hasCydenexInfo(): Boolean
    fun updateEntitlementStatus(publicationId: Int, issueId: Int, entitlementStatus: Int): Observable<Int>
    fun deleteIssuesBy(entitlementStatus: Int): Observable<Boolean>
}
