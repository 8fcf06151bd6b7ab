/*
 * Sets a MagazineProfileActivity's presenter field, typed IssueDetailActionsView, from a single
 * provider. create builds the injector, and injectMembers asks the provider once per activity,
 * then writes the value through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.toc.IssueDetailActionsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineProfileActivityMembersInjector
    implements MembersInjector<MagazineProfileActivity> {
  private final Provider<IssueDetailActionsView> presenterProvider;

  public MagazineProfileActivityMembersInjector(
      Provider<IssueDetailActionsView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MagazineProfileActivity> create(
      Provider<IssueDetailActionsView> presenterProvider) {
    return new MagazineProfileActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MagazineProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without the provider.
   */
  public static void injectPresenter(MagazineProfileActivity instance,
      IssueDetailActionsView presenter) {
    instance.presenter = presenter;
  }
}
