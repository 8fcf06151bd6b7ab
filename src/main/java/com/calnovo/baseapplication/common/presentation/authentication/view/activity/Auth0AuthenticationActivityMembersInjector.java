/*
 * Sets the Auth0 authentication presenter on an Auth0AuthenticationActivity, taking it from a
 * provider given at construction; the direct field assignment works only because the activity
 * field is non-private and in this package.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Auth0AuthenticationActivityMembersInjector implements
    MembersInjector<Auth0AuthenticationActivity> {
  private final Provider<Auth0AuthenticationPresenter> auth0AuthenticationPresenterProvider;

  public Auth0AuthenticationActivityMembersInjector(
      Provider<Auth0AuthenticationPresenter> auth0AuthenticationPresenterProvider) {
    this.auth0AuthenticationPresenterProvider = auth0AuthenticationPresenterProvider;
  }

  public static MembersInjector<Auth0AuthenticationActivity> create(
      Provider<Auth0AuthenticationPresenter> auth0AuthenticationPresenterProvider) {
    return new Auth0AuthenticationActivityMembersInjector(auth0AuthenticationPresenterProvider);
  }

  @Override
  public void injectMembers(Auth0AuthenticationActivity instance) {
    // Calls get on the provider at each injection, so whether activities share one presenter
    // depends on how the provider is bound.
    injectAuth0AuthenticationPresenter(instance, auth0AuthenticationPresenterProvider.get());
  }

  public static void injectAuth0AuthenticationPresenter(Auth0AuthenticationActivity instance,
      Auth0AuthenticationPresenter auth0AuthenticationPresenter) {
    // Static so the field can be set from a presenter already in hand, without an injector
    // instance.
    instance.auth0AuthenticationPresenter = auth0AuthenticationPresenter;
  }
}
