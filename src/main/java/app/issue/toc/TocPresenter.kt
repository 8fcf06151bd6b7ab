/*
 * Declares the table-of-contents presenter contract: loading an issue's entries, opening a story,
 * and screen tracking.
 */
package app.issue.toc

import app.presenter.CancellableTasks

interface TocPresenter : CancellableTasks {
	fun getIssueTocInformationList(issueId: Int)

	fun openStory(
		publicationId: Int,
		issueId: Int,
		articleId: Int,
		listName: String,
		position: Int,
		sourceScreen: String
	)

	fun trackScreen(publicationId: Int, issueId: Int)
}
