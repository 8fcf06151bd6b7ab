package app.archive

import app.core.tracking.AnalyticsTracker
import app.cydenex.data.repository.model.response.ArchiveEntry
import app.interactor.ArchiveItem
import app.interactor.ArchiveSyncRepository
import app.prefs.UserPreferences
import app.remote.ArchiveService
import app.repository.database.NewsstandsDatabaseRepository

/**
 * Keeps the archived state of the user's library issues in step between the local database and
 * the backend. A change is stored locally first and marked unsynchronized; it is marked
 * synchronized once the backend has taken it, so a change that could not be sent is sent again by
 * the next syncArchived.
 */
class ArchiveSyncRepositoryImpl(
    private val archiveService: ArchiveService,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val userManagerRepository: UserPreferences
) : ArchiveSyncRepository {

    /**
     * Sends every local change the backend has not taken yet. Does nothing for a guest.
     */
    override suspend fun syncArchived() {
        if (!userManagerRepository.isUserLogged) return
        val pending = newsstandsDatabaseRepository.getLibraryIssues()
            .filter { !it.isSynchronized }
            .map { ArchiveItem(it.publicationId, it.issueId, it.isArchived) }
        if (pending.isNotEmpty()) send(pending)
    }

    /**
     * Stores the new states and sends them. True when the backend took all of them; false when
     * the user is a guest or sending failed, in which case the states stay stored for a later
     * sync.
     */
    override suspend fun updateArchiveState(issues: List<ArchiveItem>): Boolean {
        issues.forEach {
            newsstandsDatabaseRepository.updateEntitlementArchivedState(it.publicationId, it.issueId, it.isArchived, false)
        }
        if (!userManagerRepository.isUserLogged) return false
        return send(issues)
    }

    private suspend fun send(issues: List<ArchiveItem>): Boolean {
        val userId = userManagerRepository.userId
        val (archived, unarchived) = issues.partition { it.isArchived }
        return try {
            if (archived.isNotEmpty()) archiveService.putArchived(archived.map { ArchiveEntry(userId, it.issueId) })
            if (unarchived.isNotEmpty()) archiveService.deleteArchived(unarchived.map { ArchiveEntry(userId, it.issueId) })
            issues.forEach {
                newsstandsDatabaseRepository.updateIssueSynchronizedState(it.publicationId, it.issueId, true)
            }
            true
        } catch (exception: Exception) {
            false
        }
    }
}
