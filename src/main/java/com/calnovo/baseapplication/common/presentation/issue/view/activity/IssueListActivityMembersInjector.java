/*
 * Writes a CompactIssueListPresenter into an IssueListActivity's issueListPresenter field.
 * injectMembers asks the provider once per call. The static setter is public, and
 * CampaignIssueListActivityMembersInjector calls it to fill the same field on a
 * CampaignIssueListActivity.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.CompactIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueListActivityMembersInjector implements MembersInjector<IssueListActivity> {
  private final Provider<CompactIssueListPresenter> issueListPresenterProvider;

  public IssueListActivityMembersInjector(Provider<CompactIssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<IssueListActivity> create(
      Provider<CompactIssueListPresenter> issueListPresenterProvider) {
    return new IssueListActivityMembersInjector(issueListPresenterProvider);
  }

  @Override
  public void injectMembers(IssueListActivity instance) {
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }

  /**
   * Accepts any IssueListActivity, subclasses included, and only assigns the field.
   */
  public static void injectIssueListPresenter(IssueListActivity instance,
      CompactIssueListPresenter issueListPresenter) {
    instance.issueListPresenter = issueListPresenter;
  }
}
