/*
 * Contract for recording or removing the launcher shortcut to the last-read issue.
 */
package app.shortcuts.data

interface LauncherShortcutsRepository {

    fun setLastReadIssue(publicationId: Int, issueId: Int)

    fun clearLastReadIssue()
}
