/*
 * Declares suspending access to grouped issues as a flow, plus a local issues lookup.
 */
package app.interactor

import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

import kotlinx.coroutines.flow.Flow

interface IssuesDataSource {
    suspend fun fetchIssues(): Flow<List<GroupedIssueView>>
    suspend fun fetchLocalIssues(): LocalIssuesResult
}
