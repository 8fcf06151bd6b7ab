/*
 * Declares analytics hooks for category clicks and screen views within an issue.
 */
package app.interactor

interface CategoryAnalyticsTracker {
    fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String)
    fun trackScreen(publicationId: String, issueId: String)
}
