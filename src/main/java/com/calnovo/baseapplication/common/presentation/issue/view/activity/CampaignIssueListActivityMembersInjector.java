/*
 * Fills both presenter fields of a CampaignIssueListActivity from two providers. The compact-list
 * presenter is written through IssueListActivityMembersInjector's static setter, and the campaign
 * presenter through this class's own setter. Handing the instance to that other setter compiles
 * only because CampaignIssueListActivity is an IssueListActivity.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.CompactIssueListPresenter;
import app.issue.presenter.IssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignIssueListActivityMembersInjector
    implements MembersInjector<CampaignIssueListActivity> {
  private final Provider<CompactIssueListPresenter> issueListPresenterProvider;

  private final Provider<IssueListPresenter> campaignIssueListPresenterProvider;

  public CampaignIssueListActivityMembersInjector(
      Provider<CompactIssueListPresenter> issueListPresenterProvider,
      Provider<IssueListPresenter> campaignIssueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
    this.campaignIssueListPresenterProvider = campaignIssueListPresenterProvider;
  }

  public static MembersInjector<CampaignIssueListActivity> create(
      Provider<CompactIssueListPresenter> issueListPresenterProvider,
      Provider<IssueListPresenter> campaignIssueListPresenterProvider) {
    return new CampaignIssueListActivityMembersInjector(issueListPresenterProvider, campaignIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(CampaignIssueListActivity instance) {
    // The inherited issueListPresenter field is written first, then the campaign field; each
    // provider is asked once per call.
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, issueListPresenterProvider.get());
    injectCampaignIssueListPresenter(instance, campaignIssueListPresenterProvider.get());
  }

  /**
   * Static, so a caller can set this one field without building an injector or supplying
   * providers.
   */
  public static void injectCampaignIssueListPresenter(CampaignIssueListActivity instance,
      IssueListPresenter campaignIssueListPresenter) {
    instance.campaignIssueListPresenter = campaignIssueListPresenter;
  }
}
