package app.issue.presenter

import android.util.SparseArray
import app.core.tracking.AnalyticsTracker
import app.navigation.Navigator
import app.issue.toc.CategoryNavigationView
import com.audiencemedia.app2257.R

/**
 * The "more info" page of an issue: opens the issue list of the publication's category and
 * reports the page and the category taps.
 */
class IssueMoreInfoPresenter(
    private val navigator: Navigator,
    private val analyticsTracker: AnalyticsTracker
) : CategoryNavigationView {

    override fun navigateToIssueCategory(categoryViewId: Int, categoryName: String?) {
        navigator.navigateToCategoryIssueList(categoryViewId, categoryName.orEmpty())
    }

    /**
     * The page passes the publication id, issue id and category id, in that order.
     */
    override fun trackEventClickCategoryIssueProfile(categoryName: String, issueName: String, sourceScreen: String) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, categoryName)
            put(R.string.an_param_issue_id, issueName)
            put(R.string.an_param_category_id, sourceScreen)
        }
        analyticsTracker.trackClick(R.string.an_click_issue_category, params)
    }

    /**
     * screenName and screenType are the publication and issue ids of the page shown.
     */
    override fun trackScreen(screenName: String, screenType: String) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, screenName)
            put(R.string.an_param_issue_id, screenType)
        }
        analyticsTracker.trackScreen(R.string.an_shop, R.string.an_click_issue_detail_more, params)
    }
}
