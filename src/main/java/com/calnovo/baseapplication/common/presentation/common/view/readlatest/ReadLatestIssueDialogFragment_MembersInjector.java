/*
 * Sets the presenter of a ReadLatestIssueDialogFragment. create wraps a provider in an injector
 * whose injectMembers asks that provider for a value on each call. injectPresenter sets a given
 * presenter without any provider.
 */
package com.calnovo.baseapplication.common.presentation.common.view.readlatest;

import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ReadLatestIssueDialogFragment.presenter from a provider. The lateinit property's field is
 * written directly.
 */
public final class ReadLatestIssueDialogFragment_MembersInjector implements MembersInjector<ReadLatestIssueDialogFragment> {
  private final Provider<LatestIssueContract> presenterProvider;

  public ReadLatestIssueDialogFragment_MembersInjector(Provider<LatestIssueContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReadLatestIssueDialogFragment> create(
      Provider<LatestIssueContract> presenterProvider) {
    return new ReadLatestIssueDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReadLatestIssueDialogFragment instance) {
    // A fresh get on every call; whether repeated calls give the same presenter depends on the
    // provider's own scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static setter that takes the presenter itself and skips the provider.
   */
  public static void injectPresenter(ReadLatestIssueDialogFragment instance,
      LatestIssueContract presenter) {
    instance.presenter = presenter;
  }
}
