/*
 * Assigns the change-password presenter from a provider to
 * ChangePasswordActivity.changePasswordPresenter, the field the activity returns from getPresenter
 * and uses in its click handlers.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements
    MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  public ChangePasswordActivityMembersInjector(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    this.changePasswordPresenterProvider = changePasswordPresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    return new ChangePasswordActivityMembersInjector(changePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call fetches from the provider, so every injection may hand over a different presenter
    // unless the binding is scoped.
    injectChangePasswordPresenter(instance, changePasswordPresenterProvider.get());
  }

  public static void injectChangePasswordPresenter(ChangePasswordActivity instance,
      ChangePasswordPresenter changePasswordPresenter) {
    // Can be used alone to put a chosen presenter into an activity without building an injector.
    instance.changePasswordPresenter = changePasswordPresenter;
  }
}
