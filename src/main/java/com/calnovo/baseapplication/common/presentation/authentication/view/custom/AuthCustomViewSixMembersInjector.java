/*
 * Injects an AuthPresenterThree into an AuthCustomViewSix for Dagger: the Provider from the
 * constructor or create is read during injectMembers, and the static injectPresenter carries out
 * the assignment, so callers can also supply a presenter themselves.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewSixMembersInjector implements MembersInjector<AuthCustomViewSix> {
  private final Provider<AuthPresenterThree> presenterProvider;

  public AuthCustomViewSixMembersInjector(Provider<AuthPresenterThree> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewSix> create(Provider<AuthPresenterThree> presenterProvider) {
    return new AuthCustomViewSixMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewSix instance) {
    // Nothing is cached; the provider is consulted on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewSix instance, AuthPresenterThree presenter) {
    // Throws NullPointerException for a null view; a null presenter is stored unchanged.
    instance.presenter = presenter;
  }
}
