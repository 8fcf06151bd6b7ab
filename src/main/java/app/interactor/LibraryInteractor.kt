/*
 * Declares the library operations: sync and login flags, loading issues, listing and deleting
 * hidden or revoked issues, and the saved sort order. Loading uses suspend functions, while the
 * hidden and revoked queries and the deletions return rx Observables.
 */
package app.interactor

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import app.mylibrary.model.LibrarySortType
import rx.Observable

interface LibraryInteractor {
    fun isLibrarySynced(): Boolean
    fun saveSyncLibrary(isSync: Boolean)
    fun isUserLogged(): Boolean
    suspend fun fetchLibrary(): List<LibraryIssueTable>
    suspend fun getCurrentActiveLibraryIssues(): List<LibraryIssueTable>
    fun getHiddenIssues(): Observable<List<LibraryIssueTable>>
    fun getRevokedIssues( ): Observable<List<LibraryIssueTable>>
    fun deleteHidden( ): Observable<Boolean>
    fun deleteRevoked( ): Observable<Boolean>
    fun getSortTypeFilter(): LibrarySortType
    fun saveSortTypeFilter(sorting: LibrarySortType)
}
