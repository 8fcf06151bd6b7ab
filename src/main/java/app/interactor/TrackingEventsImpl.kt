/*
 * Sends category analytics through AnalyticsTracker, using string resource ids as parameter keys
 * in a SparseArray sized to the number of parameters. Both events tag the issue and the
 * publication. The category click also adds the category id, whose key comes from the SDK's
 * resources rather than the app's.
 */
package app.interactor

import android.util.SparseArray
import com.audiencemedia.app2257.R
import app.core.tracking.AnalyticsTracker

class TrackingEventsImpl(private val calnovoAnalyticsRepository: AnalyticsTracker) : CategoryAnalyticsTracker {


    override fun trackEventClickCategoryIssueProfile(publicationId: String, issueId: String, categoryId: String) {
        val params = SparseArray<String>(3).apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
            put(com.calnovo.sdk.R.string.an_param_category_id, categoryId)
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_category_issue_profile, params)
    }

    override fun trackScreen(publicationId: String, issueId: String) {
        val params = SparseArray<String>(2).apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        // The screen is reported as two resource ids, the SDK's screen name paired with the app's
        // shop section.
        calnovoAnalyticsRepository.trackScreen(com.calnovo.sdk.R.string.an_more_screen, R.string.an_shop, params)
    }
}
