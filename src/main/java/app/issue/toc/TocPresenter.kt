package app.issue.toc

import app.presenter.CancellableTasks

/**
 * Loads an issue's table of contents, opens its stories and tracks the screen.
 */
interface TocPresenter : CancellableTasks {
	fun getIssueTocInformationList(issueId: Int)

	fun openStory(
		issueId: Int,
		storyId: Int,
		pageNumber: Int,
		section: String,
		position: Int,
		type: String
	)

	fun trackScreen(issueId: Int, pageNumber: Int)
}
