/*
 * Passes each list of archive entries straight to the catalog API, one call to archive and one to
 * unarchive, and returns the issue data the API answers with.
 */
package app.archive

import app.cydenex.data.repository.model.response.ArchiveEntry
import app.cydenex.data.repository.model.response.IssueData
import app.remote.ArchiveService
import app.remote.CatalogApi

/**
 * The archive calls of the newsstands API, on their own.
 */
class ArchiveNetworkRepository(private val newsstandsApi: CatalogApi) : ArchiveService {

    override suspend fun putArchived(archiveEntries: List<ArchiveEntry>): List<IssueData> =
        newsstandsApi.putArchived(archiveEntries)

    override suspend fun deleteArchived(archiveEntries: List<ArchiveEntry>): List<IssueData> =
        newsstandsApi.deleteArchived(archiveEntries)
}
