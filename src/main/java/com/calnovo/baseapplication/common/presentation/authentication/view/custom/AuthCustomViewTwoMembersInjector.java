/*
 * Fills an AuthCustomViewTwo's presenter with an AuthEntryActions: injectMembers pulls a value
 * from the Provider supplied at construction and passes it to the static injectPresenter, which
 * callers holding a presenter can use directly.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCustomViewTwoMembersInjector implements MembersInjector<AuthCustomViewTwo> {
  private final Provider<AuthEntryActions> presenterProvider;

  public AuthCustomViewTwoMembersInjector(Provider<AuthEntryActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthCustomViewTwo> create(Provider<AuthEntryActions> presenterProvider) {
    return new AuthCustomViewTwoMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthCustomViewTwo instance) {
    // No presenter is kept here; each call asks the provider again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthCustomViewTwo instance, AuthEntryActions presenter) {
    // A direct write to a package-visible field, which must not become private.
    instance.presenter = presenter;
  }
}
