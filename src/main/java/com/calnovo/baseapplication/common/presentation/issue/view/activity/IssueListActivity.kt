/*
 * Shows a list of issues through an injected CompactIssueListPresenter and reports analytics for
 * it. Intent extras steer the behaviour: an optional sort key goes to the presenter after the base
 * presenter setup, and a list view type id picks the screen name sent with screen and card-click
 * events. Both kinds of event carry the presenter's publication list identifier under the list id
 * parameter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app2257.R
import app.issue.presenter.CompactIssueListPresenter
import app.subscription.IssueView
import app.core.tracking.AnalyticsTracker
import javax.inject.Inject

open class IssueListActivity : BaseIssueListActivity() {
    /**
     * Filled by component.inject in initializeInjector; getPresenter returns it, so any earlier
     * call fails on the uninitialized lateinit.
     */
    @Inject
    lateinit var issueListPresenter: CompactIssueListPresenter

    override fun getPresenter(): CompactIssueListPresenter = issueListPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        // Injection runs after the base class's own setup, and it is what fills
        // issueListPresenter.
        component.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Without the extra, the presenter keeps whatever sort the base setup left.
        if(intent.hasExtra("EXTRA_SORT_BY")) {
            getPresenter().setSortBy(intent.getStringExtra("EXTRA_SORT_BY"))
        }
    }

    override fun trackScreen(vararg params: String) {
        val screenParams = hashMapOf<String, String>().apply {
            put(getString(com.calnovo.sdk.R.string.an_param_list_id), getPresenter().getPublicationListIdentifier())
        }

        // A missing extra reads as 0 and is tracked as the issue list; 2 is tracked as the
        // publication list, and any other id, such as 1, sends no screen event.
        when (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0)) {
            0 -> {
                AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_issue_list), screenParams)
            }
            2 -> {
                AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_publication_list), screenParams)
            }
        }
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, recommendationSource: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        val listType = intent.getStringExtra("EXTRA_LIST_TYPE")?: ""
        val listTitle = intent.getStringExtra("EXTRA_LIST_TITLE")?: ""
        // Unlike trackScreen, every nonzero id counts as the publication list here, so id 1 is
        // reported as a publication list click.
        val sourceScreen = if (intent.getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0) != 0) {
            getString(R.string.an_publication_list)
        } else {
            getString(R.string.an_issue_list)
        }
        // The list type extra is sent as the card type and the list title as the list name;
        // recommendationSource is not used in this list.
        trackClickStorefrontCard(issueListIdentifier, publicationId, issueId, position.toString(), listType, listTitle, sourceScreen)
    }

    private fun trackClickStorefrontCard(listIdentifier: String, publicationId: String, issueId: String,
                                         cardPosition: String, cardType: String, listName: String, sourceScreen: String) {
        val params = hashMapOf<String, String>().apply {
            put(getString(R.string.an_param_publication_id), publicationId)
            put(getString(com.calnovo.sdk.R.string.an_param_list_id), listIdentifier)
            put(getString(R.string.an_param_issue_id), issueId)
            put(getString(R.string.an_param_clicked_card_position), cardPosition)
            put(getString(R.string.an_param_clicked_list_name), listName)
            put(getString(R.string.an_param_clicked_card_type), cardType)
            put(getString(R.string.an_param_source_screen), sourceScreen)
        }

        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), params)
    }
}
