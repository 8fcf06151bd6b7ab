/*
 * Shows recommended issues through an injected RecommendationsIssueListPresenter. It sends no
 * screen event of its own. Each card click is reported twice: once as an analytics event, then
 * through the presenter's recClickEvent with the recommendation source.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app2257.R
import app.issue.presenter.RecommendationsIssueListPresenter
import app.subscription.IssueView
import app.core.tracking.AnalyticsTracker
import javax.inject.Inject

class RecommendedIssuesListActivity : BaseIssueListActivity() {

    @Inject
    lateinit var recommendationsPresenter: RecommendationsIssueListPresenter

    override fun getPresenter(): RecommendationsIssueListPresenter = recommendationsPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        component.inject(this)
    }

    /**
     * Intentionally empty, so opening this list sends no screen event.
     */
    override fun trackScreen(vararg params: String) {
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, recommendationSource: String?) {
        // List name and source screen are both sent as empty strings for recommended cards.
        trackClickIssueProfileCard(issueView.publicationId.toString(), issueView.issueId.toString(), position.toString(), "", "", recommendationSource)
    }

    private fun trackClickIssueProfileCard(publicationId: String, issueId: String, cardPosition: String,
                                           viewType: String, listName: String, recommendationSource: String?) {
        val params = hashMapOf<String, String>().apply {
            put(getString(R.string.an_param_publication_id), publicationId)
            put(getString(R.string.an_param_issue_id), issueId)
            put(getString(R.string.an_param_clicked_card_position), cardPosition)
            // The viewType argument fills the list name parameter and listName fills the source
            // screen parameter.
            put(getString(R.string.an_param_clicked_list_name), viewType)
            put(getString(R.string.an_param_source_screen), listName)
        }

        AnalyticsTracker.trackEvent(getString(R.string.an_click_issue_profile_card), params)

        // publicationId is parsed back from its string form; toInt throws NumberFormatException
        // for values outside the Int range, and the source may be null.
        recommendationsPresenter.recClickEvent(recommendationSource, publicationId.toInt(), null)
    }
}
