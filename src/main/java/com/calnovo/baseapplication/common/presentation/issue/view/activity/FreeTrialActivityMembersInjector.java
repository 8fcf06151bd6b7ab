/*
 * Sets a FreeTrialActivity's presenter field from a single provider. create is the factory form of
 * the constructor, and injectMembers takes one value per activity and writes it through the static
 * injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.toc.FreeTrialActionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeTrialActivityMembersInjector
    implements MembersInjector<FreeTrialActivity> {
  private final Provider<FreeTrialActionView> presenterProvider;

  public FreeTrialActivityMembersInjector(Provider<FreeTrialActionView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreeTrialActivity> create(
      Provider<FreeTrialActionView> presenterProvider) {
    return new FreeTrialActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FreeTrialActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FreeTrialActivity instance, FreeTrialActionView presenter) {
    instance.presenter = presenter;
  }
}
