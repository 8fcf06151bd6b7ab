/*
 * Declares a suspending load of library issue rows in their database model form.
 */
package app.interactor

import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable

interface LibraryIssuesSource {
    suspend fun loadLibraryIssues(): List<LibraryIssueTable>
}
