/*
 * Writes a PublicationIssueListPresenter into the publicationIssueListPresenter field of a
 * PublicationIssueListActivity. create wraps the constructor, and injectMembers asks the provider
 * once per activity and assigns the value through the static setter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.presenter.PublicationIssueListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicationIssueListActivityMembersInjector
    implements MembersInjector<PublicationIssueListActivity> {
  private final Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider;

  public PublicationIssueListActivityMembersInjector(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    this.publicationIssueListPresenterProvider = publicationIssueListPresenterProvider;
  }

  public static MembersInjector<PublicationIssueListActivity> create(
      Provider<PublicationIssueListPresenter> publicationIssueListPresenterProvider) {
    return new PublicationIssueListActivityMembersInjector(publicationIssueListPresenterProvider);
  }

  @Override
  public void injectMembers(PublicationIssueListActivity instance) {
    // Whether the value is a new presenter or a shared one depends on how the provider is bound.
    injectPublicationIssueListPresenter(instance, publicationIssueListPresenterProvider.get());
  }

  /**
   * Static, so the field can be set without the provider.
   */
  public static void injectPublicationIssueListPresenter(PublicationIssueListActivity instance,
      PublicationIssueListPresenter publicationIssueListPresenter) {
    instance.publicationIssueListPresenter = publicationIssueListPresenter;
  }
}
