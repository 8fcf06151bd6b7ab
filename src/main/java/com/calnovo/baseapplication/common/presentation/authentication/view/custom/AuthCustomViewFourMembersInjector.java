/*
 * Gives an AuthCustomViewFour its AuthEntryActions presenter: the Provider passed to create or the
 * constructor is consulted in injectMembers, and the assignment itself lives in the static
 * injectPresenter so callers with a ready presenter can bypass the provider.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewFourMembersInjector implements MembersInjector<AuthCustomViewFour> {
  private final Provider<AuthEntryActions> presenterProvider;

  public AuthCustomViewFourMembersInjector(Provider<AuthEntryActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewFour> create(Provider<AuthEntryActions> presenterProvider) {
    return new AuthCustomViewFourMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewFour instance) {
    // Nothing is cached here; each injection asks the provider anew.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewFour instance, AuthEntryActions presenter) {
    // Throws NullPointerException if instance is null; a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
