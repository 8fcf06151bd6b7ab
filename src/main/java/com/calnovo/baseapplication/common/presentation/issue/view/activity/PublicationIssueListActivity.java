/*
 * Shows the issue list of one publication, with its contents picked by a classification taken from
 * the intent. The presenter is injected right after the base class builds the component. Every
 * page request first hands the classification to the presenter, and the screen and click analytics
 * pick their list names from the same value.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import com.audiencemedia.app2257.R;

import app.core.tracking.AnalyticsTracker;
import app.subscription.IssueView;
import app.issue.presenter.PublicationIssueListPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PublicationIssueListActivity extends BaseIssueListActivity {

	public static final String EXTRA_ISSUE_CLASSIFICATION = "EXTRA_ISSUE_CLASSIFICATION";

	/**
	 * Package-visible so the injector can assign it; null until initializeInjector runs.
	 */
	@Inject
	PublicationIssueListPresenter publicationIssueListPresenter;

	@Override
	public PublicationIssueListPresenter getPresenter() {
		return publicationIssueListPresenter;
	}

	@Override
	protected void getNextIssueList() {
		// Read again before every request, so scroll, retry and restore fetches all use the
		// current extra; a missing extra reads as 0.
		int classification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);
		getPresenter().setClassification(classification);

		super.getNextIssueList();
	}

	@Override
	public void initializeInjector() {
		super.initializeInjector();
		// Has to follow super, because getComponent returns null until the base class builds the
		// component.
		getComponent().inject(this);
	}

	@Override
	public void trackClick(IssueView issue, String label, int position, String subLabel) {
		// For example, a click on the card at position 4 records the string "4" as the clicked
		// card position.
		String publicationId = String.valueOf(issue.getPublicationId());
		String issueId = String.valueOf(issue.getIssueId());
		String clickedCardPosition = String.valueOf(position);
		String errorMessage;
		String clickedListName;
		int classification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);
		// 0: back issues, 1: special issues
		switch (classification) {
			case 0:
				errorMessage = getString(R.string.an_screen_back_issues_list);
				clickedListName = getString(R.string.an_back_issue_list);
				break;
			case 1:
				errorMessage = getString(R.string.an_screen_special_issues_list);
				clickedListName = getString(R.string.an_special_issue_list);
				break;
			// Any other classification sends empty strings for both the list name and the source
			// screen.
			default:
				errorMessage = "";
				clickedListName = "";
		}
		// The value held in errorMessage is sent as the source-screen parameter.
		trackClickIssueProfileCard(publicationId, issueId, clickedCardPosition, clickedListName, errorMessage);
	}

	@Override
	public void trackScreen(String... params) {
		Map<String, String> trackingParams = new HashMap<>();
		trackingParams.put(getString(R.string.an_param_publication_id), getPresenter().getPublicationListIdentifier());
		int classification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);
		switch (classification) {
			case 0:
				AnalyticsTracker.Analytics.trackScreen(getString(R.string.an_shop),
						getString(R.string.an_back_issue_list),
						trackingParams);
				break;
			case 1:
				AnalyticsTracker.Analytics.trackScreen(getString(R.string.an_shop),
						getString(R.string.an_special_issue_list),
						trackingParams);
				break;
		}
	}

	/**
	 * Builds one click event with five string parameters: publication, issue, card position, list
	 * name and source screen.
	 */
	private void trackClickIssueProfileCard(String publicationId, String issueId, String clickedCardPosition, String
			clickedListName, String errorMessage) {
		Map<String, String> trackingParams = new HashMap<>();
		trackingParams.put(getString(R.string.an_param_publication_id), publicationId);
		trackingParams.put(getString(R.string.an_param_issue_id), issueId);
		trackingParams.put(getString(R.string.an_param_clicked_card_position), clickedCardPosition);
		trackingParams.put(getString(R.string.an_param_clicked_list_name), clickedListName);
		trackingParams.put(getString(R.string.an_param_source_screen), errorMessage);
		AnalyticsTracker.Analytics.trackEvent(getString(R.string.an_click_issue_profile_card), trackingParams);
	}
}
