/*
 * Search results view for IssueView items that adds a call to show articles.
 */
package app.search2

import app.subscription.IssueView

interface ArticleSearchResultsView : SearchResultsView<IssueView> {

    fun showArticles()
}
