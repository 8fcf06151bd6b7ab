/*
 * Fetches one page of library issues from the catalog and turns each into a database row, writing
 * it before the next one. It reports whether the page had any issues, so the caller knows whether
 * to ask for the following page. Each row starts from the one already stored for the same
 * publication and issue, so stored columns that this sync does not set are kept.
 */
package app.interactor

import app.data.remote.model.dto.EntitlementStatus

import app.cydenex.data.repository.model.response.LibraryIssue
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Copies one page of the user's library (the issues the user is entitled to) from the backend
 * into the local database.
 */
interface LibraryIssuesSyncInteractor {
    /**
     * Returns true when another page should be requested.
     */
    suspend fun syncLibraryIssues(cydenexId: Int, userId: Long?, page: Int, requestStartDate: String): Boolean
}

class LibraryIssuesSyncInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository
) : LibraryIssuesSyncInteractor {

    /**
     * The backend answers the library, archived issues included, page by page; an empty page ends it.
     */
    override suspend fun syncLibraryIssues(cydenexId: Int, userId: Long?, page: Int, requestStartDate: String): Boolean {
        val libraryIssues = newsstandsApiRepository.getLibraryIssues(cydenexId, userId, page, requestStartDate)
        // Each write is blocked on with toBlocking().first(), so rows are stored one at a time, in
        // page order, before the function returns.
        libraryIssues.forEach { newsstandsDatabaseRepository.insertOrUpdateLibraryIssue(it.toLibraryIssueTable()).toBlocking().first() }
        return libraryIssues.isNotEmpty()
    }

    private fun LibraryIssue.toLibraryIssueTable(): LibraryIssueTable {
        val stored = newsstandsDatabaseRepository.getLibraryIssueBy(publicationId, issueId)
        return (stored ?: LibraryIssueTable()).also {
            it.publicationId = publicationId
            it.issueId = issueId
            it.name = name
            it.publicationName = publicationName
            it.coverImage = coverUrl
            it.coverDate = parseDate(coverDate)
            it.addedAt = parseDate(entitledAt)
            it.isArchived = archived
            it.checkoutId = checkoutId
            // Revoked takes precedence over archived, so an issue flagged both ways is stored as
            // REVOKED. The column holds the enum's ordinal, so reordering EntitlementStatus
            // changes what stored rows mean.
            it.entitlementStatus = when {
                revoked -> EntitlementStatus.REVOKED
                archived -> EntitlementStatus.ARCHIVED
                else -> EntitlementStatus.ACTIVE
            }.ordinal
            it.isSynchronized = true
            it.isAllow = true
        }
    }

    /**
     * Dates are parsed as yyyy-MM-dd in UTC. A null string, or one that does not parse, gives a
     * null date instead of failing the sync.
     */
    private fun parseDate(date: String?): Date? = date?.let {
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
        } catch (e: ParseException) {
            null
        }
    }
}
