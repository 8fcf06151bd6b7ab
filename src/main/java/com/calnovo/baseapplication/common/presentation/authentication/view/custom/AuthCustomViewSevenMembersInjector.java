/*
 * Wires an AuthPresenterFour into the presenter field of an AuthCustomViewSeven: injectMembers
 * reads the Provider stored at construction and hands the result to the static injectPresenter,
 * which can also be called directly.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewSevenMembersInjector implements MembersInjector<AuthCustomViewSeven> {
  private final Provider<AuthPresenterFour> presenterProvider;

  public AuthCustomViewSevenMembersInjector(Provider<AuthPresenterFour> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewSeven> create(Provider<AuthPresenterFour> presenterProvider) {
    return new AuthCustomViewSevenMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewSeven instance) {
    // Each injection asks the provider again; whether presenters are shared depends on how
    // AuthPresenterFour is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewSeven instance, AuthPresenterFour presenter) {
    // Writes the package-visible field directly, so that field must not become private.
    instance.presenter = presenter;
  }
}
