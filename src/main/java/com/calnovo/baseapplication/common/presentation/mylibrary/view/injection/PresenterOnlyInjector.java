/*
 * Dagger MembersInjector that sets an IssuesByTitleFragment's injectedPresenter field to an
 * IssuesByTitlePresenter taken from the stored Provider, with one get per injectMembers call.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterOnlyInjector
    implements MembersInjector<IssuesByTitleFragment> {
  private final Provider<IssuesByTitlePresenter> injectedPresenterProvider;

  public PresenterOnlyInjector(
      Provider<IssuesByTitlePresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<IssuesByTitleFragment> create(
      Provider<IssuesByTitlePresenter> injectedPresenterProvider) {
    return new PresenterOnlyInjector(injectedPresenterProvider);
  }

  /**
   * A plain field write with no provider involved; injectMembers routes through it, and it needs
   * the fragment field to be non-private and reachable from this package.
   */
  public static void injectInjectedPresenter(IssuesByTitleFragment instance,
      IssuesByTitlePresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }

  @Override
  public void injectMembers(IssuesByTitleFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }
}
