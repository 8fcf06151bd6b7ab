/*
 * Contract the presentation layer uses to set and clear launcher shortcuts.
 */
package app.shortcuts.presentation

interface ShortcutController {

    fun setLastReadIssue(publicationId: Int, issueId: Int)

    fun clearAllShortcuts()
}
