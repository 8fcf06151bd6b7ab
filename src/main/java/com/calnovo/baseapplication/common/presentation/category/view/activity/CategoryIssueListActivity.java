/*
 * Shows one category's list of issues on top of BaseIssueListActivity, using a Dagger-injected
 * CategoryIssueListPresenter as its presenter and reporting clicks and screen views to
 * AnalyticsTracker. initializeInjector must run before getPresenter or trackScreen, since both
 * rely on the injected field.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity;

import app.subscription.IssueView;
import app.category.presenter.CategoryIssueListPresenter;
import app.core.tracking.AnalyticsTracker;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BaseIssueListActivity;
import com.calnovo.sdk.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CategoryIssueListActivity extends BaseIssueListActivity {
  @Inject CategoryIssueListPresenter issueListPresenter;

  @Override public void initializeInjector() {
    // The base class sets up its injection first; only afterwards does getComponent fill
    // issueListPresenter.
    super.initializeInjector();
    getComponent().inject(this);
  }

  @Override public void trackClick(IssueView issue, String identifier, int adapterPosition, String eventName) {
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put(getString(R.string.an_param_category_id), identifier);
    // Analytics parameters are strings only, so the issue id and card position pass through
    // String.valueOf; a position of 3 is sent as "3".
    parameters.put(getString(com.audiencemedia.app2257.R.string.an_param_issue_id), String.valueOf(issue.getIssueId()));
    parameters.put(getString(com.audiencemedia.app2257.R.string.an_param_category_clicked_card_position),
        String.valueOf(adapterPosition));
    AnalyticsTracker.Analytics.trackEvent(getString(com.audiencemedia.app2257.R.string.an_click_category_issue_card),
        parameters);
  }

  @Override public void trackScreen(String... categoryName) {
    Map<String, String> parameters = new HashMap<String, String>();
    // The category id comes from the presenter, not from the argument, so the presenter must
    // already be injected.
    parameters.put(getString(R.string.an_param_category_id), getPresenter().getPublicationListIdentifier());
    AnalyticsTracker.Analytics.trackScreen(getString(com.audiencemedia.app2257.R.string.an_shop),
        getString(com.audiencemedia.app2257.R.string.an_category_list), parameters);
  }

  @Override public CategoryIssueListPresenter getPresenter() {
    return issueListPresenter;
  }
}
