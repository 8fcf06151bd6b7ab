/*
 * Suspend contract for syncing archived items and updating their archive state, reporting the
 * update's outcome as a Boolean.
 */
package app.interactor

interface ArchiveSyncRepository {

    suspend fun syncArchived()

    suspend fun updateArchiveState(issues: List<ArchiveItem>) : Boolean

}
