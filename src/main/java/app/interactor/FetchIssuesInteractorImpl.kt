/*
 * Builds lists of grouped issue views from library issue rows, converting them with the database
 * converter and then stamping each view's download status from the SDK's issue information.
 * fetchIssues emits two lists in order: first the rows already stored, then the rows returned by
 * fetchLibrary. fetchLocalIssues wraps only the stored list.
 */
package app.interactor

import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import app.model.DownloadStatus
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchIssuesInteractorImpl(
    private val issuesInteractor: LibraryInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : IssuesDataSource {

    /**
     * The stored list is emitted before fetchLibrary runs, so a collector already has it even if
     * the network load later throws.
     */
    override suspend fun fetchIssues(): Flow<List<GroupedIssueView>> = flow {
        emit(issuesFromLocalDb())
        emit(issuesFromNetwork())
    }

    override suspend fun fetchLocalIssues(): LocalIssuesResult {
        val issues = issuesFromLocalDb()

        return LocalIssuesResult(issues)
    }

    private suspend fun issuesFromLocalDb(): List<GroupedIssueView> =
        ArrayList(CydenexDatabaseConverter.convertLibraryIssueTableToPresentationObject(issuesInteractor.getCurrentActiveLibraryIssues()))
            .assignDownloadStatus()


    private suspend fun issuesFromNetwork(): List<GroupedIssueView> {
        return ArrayList(CydenexDatabaseConverter.convertLibraryIssueTableToPresentationObject(issuesInteractor.fetchLibrary()))
            .assignDownloadStatus()

    }

    /**
     * Mutates views in place: for each SDK issue, every view with equal publicationId and issueId
     * becomes Downloaded when fully downloaded, else InProgress. Views with no matching SDK issue
     * keep their status, and the same list is returned.
     */
    private suspend fun ArrayList<GroupedIssueView>.assignDownloadStatus(): ArrayList<GroupedIssueView> {
        calnovoSdkInteractor.getIssuesInformation().map { issue ->
            filter {
                issue.publicationId == it.publicationId && issue.issueId == it.issueId
            }.forEach {
                it.downloadStatus =
                    if (issue.isFullDownloaded) DownloadStatus.Downloaded else DownloadStatus.InProgress
            }
            issue
        }

        return this
    }
}
