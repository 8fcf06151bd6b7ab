/*
 * Fills the presenter field of an AuthCustomViewEight through Dagger's MembersInjector contract:
 * the Provider given to create or the constructor is kept, and each injectMembers call takes an
 * AuthPresenterFive from it and passes it to the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewEightMembersInjector implements MembersInjector<AuthCustomViewEight> {
  private final Provider<AuthPresenterFive> presenterProvider;

  public AuthCustomViewEightMembersInjector(Provider<AuthPresenterFive> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewEight> create(Provider<AuthPresenterFive> presenterProvider) {
    return new AuthCustomViewEightMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewEight instance) {
    // The provider is asked again on every call, so whether views share one presenter depends on
    // how AuthPresenterFive is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewEight instance, AuthPresenterFive presenter) {
    // Writes the field directly, so presenter must stay non-private and in this package; a null
    // instance throws NullPointerException here.
    instance.presenter = presenter;
  }
}
