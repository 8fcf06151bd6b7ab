/*
 * Forwards shortcut requests to the repository unchanged.
 */
package app.shortcuts.presentation

import app.shortcuts.data.LauncherShortcutsRepository

internal class ShortcutControllerImpl(
    private val launcherShortcutsRepository: LauncherShortcutsRepository
) : ShortcutController {

    override fun setLastReadIssue(publicationId: Int, issueId: Int) {
        launcherShortcutsRepository.setLastReadIssue(publicationId, issueId)
    }

    override fun clearAllShortcuts() {
        // Clearing all shortcuts removes only the last-read issue shortcut, the one kind this
        // controller manages.
        clearLastReadIssue()
    }

    fun clearLastReadIssue() {
        launcherShortcutsRepository.clearLastReadIssue()
    }
}
