/*
 * Assigns an AuthPresenterSix to an AuthCustomViewNine through Dagger's MembersInjector: the
 * constructor keeps the Provider, injectMembers obtains a presenter from it on each call, and the
 * static injectPresenter performs the field write.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewNineMembersInjector implements MembersInjector<AuthCustomViewNine> {
  private final Provider<AuthPresenterSix> presenterProvider;

  public AuthCustomViewNineMembersInjector(Provider<AuthPresenterSix> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewNine> create(Provider<AuthPresenterSix> presenterProvider) {
    return new AuthCustomViewNineMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewNine instance) {
    // Because get is called per injection, sharing of presenters depends only on how
    // AuthPresenterSix is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewNine instance, AuthPresenterSix presenter) {
    // Relies on presenter being a package-visible field of the view.
    instance.presenter = presenter;
  }
}
