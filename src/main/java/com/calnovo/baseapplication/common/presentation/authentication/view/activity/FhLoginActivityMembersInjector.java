/*
 * Puts a FhLoginContract presenter into FhLoginActivity.presenter from a provider; the field is
 * typed by the contract interface rather than a concrete presenter class.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FhLoginActivityMembersInjector implements
    MembersInjector<FhLoginActivity> {
  private final Provider<FhLoginContract> presenterProvider;

  public FhLoginActivityMembersInjector(Provider<FhLoginContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FhLoginActivity> create(
      Provider<FhLoginContract> presenterProvider) {
    return new FhLoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FhLoginActivity instance) {
    // Takes a new get result on each call and passes it to the static setter below.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FhLoginActivity instance,
      FhLoginContract presenter) {
    instance.presenter = presenter;
  }
}
