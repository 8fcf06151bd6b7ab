/*
 * Writes a RecommendationsIssueListPresenter into a RecommendedIssuesListActivity's
 * recommendationsPresenter field. create wraps the constructor, and injectMembers asks the
 * provider once per activity and assigns the value through the static setter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.RecommendationsIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedIssuesListActivityMembersInjector
    implements MembersInjector<RecommendedIssuesListActivity> {
  private final Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider;

  public RecommendedIssuesListActivityMembersInjector(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    this.recommendationsPresenterProvider = recommendationsPresenterProvider;
  }

  public static MembersInjector<RecommendedIssuesListActivity> create(
      Provider<RecommendationsIssueListPresenter> recommendationsPresenterProvider) {
    return new RecommendedIssuesListActivityMembersInjector(recommendationsPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendedIssuesListActivity instance) {
    // Asked once per injected activity; whether activities share one presenter depends on how the
    // provider is bound.
    injectRecommendationsPresenter(instance, recommendationsPresenterProvider.get());
  }

  /**
   * Static and public, so the field can be set directly without building an injector or a
   * provider.
   */
  public static void injectRecommendationsPresenter(RecommendedIssuesListActivity instance,
      RecommendationsIssueListPresenter recommendationsPresenter) {
    instance.recommendationsPresenter = recommendationsPresenter;
  }
}
