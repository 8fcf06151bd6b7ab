package app.interactor

/**
 * Analytics hooks for category screens and clicks on their issue profiles.
 */
interface CategoryAnalyticsTracker {
    fun trackEventClickCategoryIssueProfile(scrArea: String, sourceScreen: String, itemIdentifier: String)
    fun trackScreen(screen: String, sourceScreen: String)
}
