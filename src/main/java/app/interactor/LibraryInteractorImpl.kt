/*
 * Implements the library interactor almost entirely by delegating each call to preferences, the
 * issue loader or the database repository. Only fetchLibrary does two steps in a fixed order: it
 * clears the last-request time, then loads. Two analytics helpers are extra public methods outside
 * the interface, so callers must hold this concrete type to use them.
 */
package app.interactor

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.repository.database.NewsstandsDatabaseRepository
import app.data.remote.model.dto.EntitlementStatus
import app.mylibrary.model.LibrarySortType
import app.prefs.UserPreferences
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import rx.Observable

/**
 * Flags and sort choice live in user preferences. Issue lists and deletions go through the
 * cydenex database.
 */
class LibraryInteractorImpl(private val libraryIssuesLoaderInteractor: LibraryIssuesSource,
                            private val userManagerRepository: UserPreferences,
                            private val calnovoAnalyticsRepository: AnalyticsTracker,
                            private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository) : LibraryInteractor {
    override fun isLibrarySynced(): Boolean = userManagerRepository.isLibrarySynced()
    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged
    override fun saveSyncLibrary(isSync: Boolean) = userManagerRepository.saveLibrarySynced(isSync)
    override suspend fun fetchLibrary(): List<LibraryIssueTable> {
        // The stored last-request time is removed before the load starts. If loadLibraryIssues
        // then fails, the time stays removed.
        userManagerRepository.removeLastTimeLibraryRequested()
        return libraryIssuesLoaderInteractor.loadLibraryIssues()
    }
    override fun getSortTypeFilter(): LibrarySortType = userManagerRepository.getMyLibrarySortType()
    override fun saveSortTypeFilter(sorting: LibrarySortType) = userManagerRepository.saveMyLibrarySortType(sorting)
    override suspend fun getCurrentActiveLibraryIssues(): List<LibraryIssueTable> = newsstandsDatabaseRepository.getActiveLibraryIssues()
    override fun getHiddenIssues(): Observable<List<LibraryIssueTable>> = newsstandsDatabaseRepository.hiddenIssues
    override fun getRevokedIssues(): Observable<List<LibraryIssueTable>> = newsstandsDatabaseRepository.revokedIssues
    /**
     * Hidden issues are matched by the ARCHIVED constant's ordinal. Reordering the
     * EntitlementStatus constants would change which rows this deletes.
     */
    override fun deleteHidden(): Observable<Boolean> = newsstandsDatabaseRepository.deleteIssuesBy(EntitlementStatus.ARCHIVED.ordinal)
    /**
     * Revoked issues are matched by the REVOKED constant's ordinal in the same way.
     */
    override fun deleteRevoked(): Observable<Boolean> = newsstandsDatabaseRepository.deleteIssuesBy(EntitlementStatus.REVOKED.ordinal)

    /**
     * Sends the downloaded count as text. For example, 5 is sent as "5".
     */
    fun trackingFilterDownloaded(totalDownloaded: Int) {
        // The SparseArray is keyed by string resource ids rather than by literal names, and holds
        // one entry here.
        val params = SparseArray<String>(1)
        params.put(R.string.an_param_bookmarks_filter_downloaded, "$totalDownloaded")
        calnovoAnalyticsRepository.trackAction(R.string.an_action_issues_filter_downloaded, params)
    }

    /**
     * Tracks the archived filter as an action with no parameters.
     */
    fun trackingFilterArchived() {
        calnovoAnalyticsRepository.trackAction(R.string.an_action_library_filter_archived)
    }
}
