/*
 * Hands download control to the engine and reads queued download state from the database
 * repository. Adding a request, switching issue mode and page, setting the status callback,
 * starting and stopping all go straight to the engine. Queries for pending downloads, their count
 * and issue rows go to the repository, and an SQLException there is logged and turned into a
 * fallback value. A stop request is reported to the caller only after the engine has finished
 * stopping.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import java.sql.SQLException

private val TAG = DownloaderInteractorImpl::class.java.simpleName

internal class DownloaderInteractorImpl(private val engine: DownloaderEngine,
                                        private val databaseRepository: DatabaseRepository) :
    DownloaderInteractor {

    override fun addNewDownload(request: DownloadIssueRequest): Boolean =
        engine.addNewDownloads(request)

    override fun getPendingDownloads(): List<DownloadPriorityTable> {
        // A database failure yields an empty list, so callers cannot tell "nothing queued" apart
        // from a failed query.
        return try {
            databaseRepository.getPriorityDownloads()
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            emptyList()
        }
    }

    override fun getPendingDownloadsCount(): Int {
        return try {
            databaseRepository.getPriorityDownloadsCount().toInt()
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            // Zero is returned on failure, matching the empty list that getPendingDownloads gives
            // in the same case.
            0
        }
    }

    override fun getIssueData(issueId: Int): IssuesTable? {
        return try {
            databaseRepository.getIssue(issueId)
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
            // Null covers both a missing issue row and a failed query.
            null
        }
    }

    // Mode code 1 selects the HTML reading mode
    override fun prioritizeHtmlDownload(issueId: Int, publicationId: Int, page: Int) =
        engine.changeCurrentIssueModeAndPage(issueId, publicationId, 1, page)

    // Mode code 0 selects the PDF reading mode
    override fun prioritizePdfDownload(issueId: Int, publicationId: Int, page: Int) =
        engine.changeCurrentIssueModeAndPage(issueId, publicationId, 0, page)

    override fun setStatusCallback(callback: DownloaderStatusCallback?) =
        engine.setStatusCallback(callback)

    override fun startDownloads() {
        engine.startEngine()
    }

    override fun stopCurrentDownload(): Boolean {
        // The result of stopEngine is kept, then waitUntilEngineStops blocks whatever that result
        // was, so the caller never sees a return while the engine is still running.
        return engine.stopEngine()
            .also { engine.waitUntilEngineStops() }
    }

}
