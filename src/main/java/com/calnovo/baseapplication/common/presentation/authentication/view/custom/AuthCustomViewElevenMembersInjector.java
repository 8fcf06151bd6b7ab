/*
 * Sets the presenter of an AuthCustomViewEleven for Dagger: a Provider of AuthPresenterSix is
 * stored at construction, and injectMembers takes a presenter from it and routes it through the
 * static injectPresenter, which can also be called directly with a presenter already in hand.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewElevenMembersInjector implements MembersInjector<AuthCustomViewEleven> {
  private final Provider<AuthPresenterSix> presenterProvider;

  public AuthCustomViewElevenMembersInjector(Provider<AuthPresenterSix> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewEleven> create(Provider<AuthPresenterSix> presenterProvider) {
    return new AuthCustomViewElevenMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewEleven instance) {
    // Each call asks the provider again, so repeated injection may assign a different presenter
    // unless AuthPresenterSix is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewEleven instance, AuthPresenterSix presenter) {
    instance.presenter = presenter;
  }
}
