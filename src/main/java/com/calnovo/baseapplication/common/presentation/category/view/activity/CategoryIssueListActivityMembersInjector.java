/*
 * Sets the issueListPresenter field of a CategoryIssueListActivity for Dagger: the Provider is
 * stored by the constructor or create, and injectMembers takes one presenter from it and hands it
 * to the static injectIssueListPresenter, which can also assign a presenter the caller already
 * has.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity;

import app.category.presenter.CategoryIssueListPresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryIssueListActivityMembersInjector implements MembersInjector<CategoryIssueListActivity> {
  private final Provider<CategoryIssueListPresenter> issueListPresenterProvider;

  public CategoryIssueListActivityMembersInjector(Provider<CategoryIssueListPresenter> issueListPresenterProvider) {
    this.issueListPresenterProvider = issueListPresenterProvider;
  }

  public static MembersInjector<CategoryIssueListActivity> create(
      Provider<CategoryIssueListPresenter> issueListPresenterProvider) {
    return new CategoryIssueListActivityMembersInjector(issueListPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryIssueListActivity instance) {
    // The provider is read on every call, so presenter identity depends on how
    // CategoryIssueListPresenter is bound.
    injectIssueListPresenter(instance, issueListPresenterProvider.get());
  }

  public static void injectIssueListPresenter(CategoryIssueListActivity instance,
      CategoryIssueListPresenter issueListPresenter) {
    // Needs a package-visible field; a null activity throws NullPointerException.
    instance.issueListPresenter = issueListPresenter;
  }
}
