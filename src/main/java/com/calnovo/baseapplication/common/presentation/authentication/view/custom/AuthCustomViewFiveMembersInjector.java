/*
 * Injects an AuthEntryActions into an AuthCustomViewFive's presenter field: the stored Provider is
 * read on each injectMembers call, and the presenter is then assigned through the static
 * injectPresenter, which callers can also use on their own.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewFiveMembersInjector implements MembersInjector<AuthCustomViewFive> {
  private final Provider<AuthEntryActions> presenterProvider;

  public AuthCustomViewFiveMembersInjector(Provider<AuthEntryActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewFive> create(Provider<AuthEntryActions> presenterProvider) {
    return new AuthCustomViewFiveMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewFive instance) {
    // Presenter identity across views follows the provider's binding, since this class keeps no
    // instance of its own.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewFive instance, AuthEntryActions presenter) {
    // A direct field write; the field must stay visible to this package.
    instance.presenter = presenter;
  }
}
