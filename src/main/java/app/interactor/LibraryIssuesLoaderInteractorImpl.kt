/*
 * Syncs the current cydenex's library issues with the server in repeated calls, then returns the
 * active issues from the database. The request start date comes from the stored last-request time,
 * formatted in UTC. Archived issues are synced once before the issue loop, and the last-request
 * time is updated only after syncing finishes.
 */
package app.interactor

import android.annotation.SuppressLint

import app.repository.database.NewsstandsDatabaseRepository
import app.prefs.UserPreferences

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException

/**
 * @see LibraryIssuesLoaderInteractor
 */
class LibraryIssuesLoaderInteractorImpl(
    private val libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
    private val archiveInteractor: ArchiveSyncRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserPreferences,
) : LibraryIssuesSource {

    @SuppressLint("SimpleDateFormat")
    private fun formatRequestStartDate(date: Date): String {
        val simpleFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleFormatter.timeZone = TimeZone.getTimeZone("UTC")
        return simpleFormatter.format(date)
    }

    private val requestStartDate: String
        get() = formatRequestStartDate(userManagerRepository.getLastTimeLibraryRequested())

    private fun updateLastTimeLibraryRequested(): Boolean {
        userManagerRepository.updateLastTimeLibraryRequested()
        return true
    }

    override suspend fun loadLibraryIssues(): List<LibraryIssueTable> {
        val cydenex = newsstandsDatabaseRepository.getCurrentCydenex()
        val cydenexId = cydenex.id
        val userId = userManagerRepository.userId
        // Captured once, before the stored time is updated, so every sync iteration sends the same
        // start date.
        val requestStartDate = this.requestStartDate

        syncLibraryIssuesDB(cydenexId, userId, requestStartDate)

        // Reached only if syncing did not throw; after a failure the old time is kept and the next
        // load asks from the same start.
        updateLastTimeLibraryRequested()
        return newsstandsDatabaseRepository.getActiveLibraryIssues()
    }

    /**
     * iteration restarts at 1 on each call. For example, replies of true, true, false give three
     * sync calls with iterations 1, 2 and 3. Logging out between calls ends the loop without an
     * error.
     */
    private suspend fun syncLibraryIssuesDB(cydenexId: Int, userId: Long?, requestStartDate: String) {
        var iteration = 0
        var hasToContinue = true
        archiveInteractor.syncArchived()
        while (userManagerRepository.isUserLogged && hasToContinue) {
            iteration++
            if (userManagerRepository.isUserLogged) {
                hasToContinue = libraryIssuesSyncInteractor.syncLibraryIssues(
                    cydenexId,
                    userId,
                    iteration,
                    requestStartDate
                )
            } else {
                // Reached only if the login state changes between the loop check and this check.
                // On the JVM this is the exception type that coroutines treat as cancellation.
                throw CancellationException()
            }
        }
    }
}
