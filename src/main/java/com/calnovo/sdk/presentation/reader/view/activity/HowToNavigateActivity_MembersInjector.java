/*
 * Sets the presenter field of a HowToNavigateActivity from a Provider. The constructor and create
 * only keep the provider, so nothing is fetched until injectMembers runs. Each injectMembers call
 * asks the provider for one presenter and hands it to the static injectPresenter, which does
 * nothing but assign the field.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowToNavigateActivity_MembersInjector implements MembersInjector<HowToNavigateActivity> {
  private final Provider<HowToNavigateContract.ViewActions> presenterProvider;

  public HowToNavigateActivity_MembersInjector(Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HowToNavigateActivity> create(
      Provider<HowToNavigateContract.ViewActions> presenterProvider) {
    return new HowToNavigateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HowToNavigateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HowToNavigateActivity instance,
      HowToNavigateContract.ViewActions presenter) {
    instance.presenter = presenter;
  }
}
