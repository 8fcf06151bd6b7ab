/*
 * View contract that navigates to an issue category and reports category clicks and screen views.
 */
package app.issue.toc

interface CategoryNavigationView {
    fun navigateToIssueCategory(categoryViewId: Int, categoryName: String?)
    fun trackEventClickCategoryIssueProfile(categoryName: String, issueName: String, sourceScreen: String)
    fun trackScreen(screenName: String, screenType: String)
}
