package app.interactor

/**
 * One issue of the user's library and the archived state it should have.
 */
data class ArchiveItem(val publicationId: Int, val issueId: Int, val isArchived: Boolean)
