/*
 * Assigns the issues-by-title activity's presenter field for Dagger. The constructor keeps a
 * provider, injectMembers pulls a presenter from it, and the static injectPresenter writes that
 * presenter into the activity.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesByTitlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLibraryIssuesByTitleActivityMembersInjector
        implements MembersInjector<MyLibraryIssuesByTitleActivity> {
  private final Provider<MyLibraryIssuesByTitlePresenter> presenterProvider;

  public MyLibraryIssuesByTitleActivityMembersInjector(
      Provider<MyLibraryIssuesByTitlePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyLibraryIssuesByTitleActivity> create(
      Provider<MyLibraryIssuesByTitlePresenter> presenterProvider) {
    return new MyLibraryIssuesByTitleActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyLibraryIssuesByTitleActivity instance) {
    // Each call fetches from the provider again, so injecting the same activity twice can replace
    // its presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MyLibraryIssuesByTitleActivity instance, MyLibraryIssuesByTitlePresenter presenter) {
    // This is a plain field assignment, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
