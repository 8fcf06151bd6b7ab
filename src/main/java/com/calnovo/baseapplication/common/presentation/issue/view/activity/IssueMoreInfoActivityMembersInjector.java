/*
 * Sets an IssueMoreInfoActivity's presenter field, typed CategoryNavigationView, from a single
 * provider. create builds the injector, and injectMembers asks the provider once per activity,
 * then writes the value through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.toc.CategoryNavigationView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueMoreInfoActivityMembersInjector
    implements MembersInjector<IssueMoreInfoActivity> {
  private final Provider<CategoryNavigationView> presenterProvider;

  public IssueMoreInfoActivityMembersInjector(Provider<CategoryNavigationView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IssueMoreInfoActivity> create(
      Provider<CategoryNavigationView> presenterProvider) {
    return new IssueMoreInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IssueMoreInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without the provider.
   */
  public static void injectPresenter(IssueMoreInfoActivity instance,
      CategoryNavigationView presenter) {
    instance.presenter = presenter;
  }
}
