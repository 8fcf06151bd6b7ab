/*
 * Supplies an AuthCustomViewOne with its AuthPresenterA: a Provider kept from create or the
 * constructor is queried inside injectMembers, and the static injectPresenter does the assignment,
 * so it also works with a presenter obtained elsewhere.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewOneMembersInjector implements MembersInjector<AuthCustomViewOne> {
  private final Provider<AuthPresenterA> presenterProvider;

  public AuthCustomViewOneMembersInjector(Provider<AuthPresenterA> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewOne> create(Provider<AuthPresenterA> presenterProvider) {
    return new AuthCustomViewOneMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewOne instance) {
    // The provider is asked on every call, so this class holds no presenter of its own.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewOne instance, AuthPresenterA presenter) {
    // A null instance throws NullPointerException; a null presenter is accepted.
    instance.presenter = presenter;
  }
}
