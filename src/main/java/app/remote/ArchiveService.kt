package app.remote

import app.cydenex.data.repository.model.response.ArchiveEntry
import app.cydenex.data.repository.model.response.IssueData
import com.calnovo.common.domain.exception.CalnovoException

interface ArchiveService {

    /**
     * Declares CalnovoException for Java callers; Kotlin callers are not forced to catch it.
     */
    @Throws(CalnovoException::class)
    suspend fun putArchived(archiveEntries: List<ArchiveEntry>): List<IssueData>

    /**
     * Same signature as putArchived: it takes the entries and returns IssueData.
     */
    @Throws(CalnovoException::class)
    suspend fun deleteArchived(archiveEntries: List<ArchiveEntry>): List<IssueData>
}
