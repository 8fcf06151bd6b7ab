/*
 * Shows an issue list for one campaign by building on IssueListActivity. The activity supplies its
 * own injected presenter through getPresenter and gives it the campaign code from the intent after
 * the parent's presenter setup. It reports clicks and screen views with campaign-specific
 * analytics parameters. Each missing intent extra becomes an empty string through orEmpty, so
 * every tracking map still carries all of its keys.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.core.tracking.AnalyticsTracker
import app.issue.presenter.IssueListPresenter
import app.subscription.IssueView
import com.audiencemedia.app2257.R
import javax.inject.Inject

class CampaignIssueListActivity : IssueListActivity() {

    @Inject lateinit var campaignIssueListPresenter: IssueListPresenter

    override fun getPresenter(): IssueListPresenter {
        // Returns the campaign presenter injected in initializeInjector instead of one supplied by
        // the parent.
        return campaignIssueListPresenter
    }

    override fun initializeInjector() {
        // The parent's injection runs before this class injects its own fields.
        super.initializeInjector()
        component.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // A missing campaign-code extra sets an empty code rather than null.
        campaignIssueListPresenter.setCampaignCode(intent.getStringExtra("EXTRA_CAMPAIGN_CODE").orEmpty())
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, listId: String?) {
        val params = HashMap<String, String>()
        params[getString(R.string.an_param_clicked_list_name)] = intent.getStringExtra("EXTRA_LIST_TITLE").orEmpty()
        params[getString(R.string.an_param_clicked_card_type)] = intent.getStringExtra("EXTRA_LIST_TYPE").orEmpty()
        params[getString(R.string.an_param_banner_campaign_id)] = intent.getStringExtra("EXTRA_CAMPAIGN_CODE").orEmpty()
        // The zero-based or one-based meaning of position comes from the caller; it is sent as
        // text, for example 3 becomes "3".
        params[getString(R.string.an_param_clicked_card_position)] = position.toString()
        params[getString(com.calnovo.sdk.R.string.an_param_list_id)] = issueListIdentifier
        params[getString(R.string.an_param_issue_id)] = issueView.issueId.toString()
        params[getString(R.string.an_param_publication_id)] = issueView.publicationId.toString()
        params[getString(R.string.an_param_publication_name)] = issueView.publicationName.orEmpty()
        // Sends a click event, unlike trackScreen, which records a page view.
        AnalyticsTracker.trackEvent(getString(R.string.an_click_campaign_page_card), params)
    }

    override fun trackScreen(vararg params: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap[getString(R.string.an_param_clicked_list_name)] = intent.getStringExtra("EXTRA_LIST_TITLE").orEmpty()
        paramsMap[getString(R.string.an_param_banner_campaign_id)] = intent.getStringExtra("EXTRA_CAMPAIGN_CODE").orEmpty()
        // The screen view carries only the list title and campaign code.
        AnalyticsTracker.trackPage(getString(R.string.an_action_show_campaign_page), paramsMap)
    }
}
