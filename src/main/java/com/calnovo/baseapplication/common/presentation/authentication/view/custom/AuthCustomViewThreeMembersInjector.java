/*
 * Gives an AuthCustomViewThree its AuthPresenterA through Dagger's MembersInjector: the Provider
 * is kept at construction, injectMembers draws a presenter from it, and the static injectPresenter
 * assigns it, also callable directly.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewThreeMembersInjector implements MembersInjector<AuthCustomViewThree> {
  private final Provider<AuthPresenterA> presenterProvider;

  public AuthCustomViewThreeMembersInjector(Provider<AuthPresenterA> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewThree> create(Provider<AuthPresenterA> presenterProvider) {
    return new AuthCustomViewThreeMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewThree instance) {
    // The provider is queried on every injection, so repeated calls may replace the presenter with
    // another instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewThree instance, AuthPresenterA presenter) {
    // A null instance throws NullPointerException; a null presenter is written as is.
    instance.presenter = presenter;
  }
}
