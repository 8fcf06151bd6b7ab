/*
 * Fills the presenter field of an AuthenticationActivity from a provider held by the injector;
 * create and the constructor build the same injector.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivityMembersInjector implements
    MembersInjector<AuthenticationActivity> {
  private final Provider<AuthenticationPresenter> presenterProvider;

  public AuthenticationActivityMembersInjector(
      Provider<AuthenticationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<AuthenticationPresenter> presenterProvider) {
    return new AuthenticationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // Asks the provider again on every call, so injecting the same activity twice replaces the
    // field with whatever get returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthenticationActivity instance,
      AuthenticationPresenter presenter) {
    instance.presenter = presenter;
  }
}
