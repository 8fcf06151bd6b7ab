/*
 * Sets the presenter of an AuthCustomViewTen to an AuthPresenterSix: the stored Provider is read
 * in injectMembers, and the static injectPresenter performs the field write, usable on its own
 * when a presenter is already at hand.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewTenMembersInjector implements MembersInjector<AuthCustomViewTen> {
  private final Provider<AuthPresenterSix> presenterProvider;

  public AuthCustomViewTenMembersInjector(Provider<AuthPresenterSix> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewTen> create(Provider<AuthPresenterSix> presenterProvider) {
    return new AuthCustomViewTenMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewTen instance) {
    // A new get per call means identity across views follows the binding's scope, not this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewTen instance, AuthPresenterSix presenter) {
    // Needs the view's presenter field to stay visible within this package.
    instance.presenter = presenter;
  }
}
