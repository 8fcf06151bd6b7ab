/*
 * Dagger MembersInjector that puts an AddPaymentMethodPresenter from its Provider into
 * AddPaymentMethodActivity.presenter. injectMembers delegates to the static injectPresenter, which
 * other code can also call with a presenter it already holds.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.AddPaymentMethodPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentMethodActivityInjector
    implements MembersInjector<AddPaymentMethodActivity> {
  private final Provider<AddPaymentMethodPresenter> presenterProvider;

  public AddPaymentMethodActivityInjector(
      Provider<AddPaymentMethodPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPaymentMethodActivity> create(
      Provider<AddPaymentMethodPresenter> presenterProvider) {
    return new AddPaymentMethodActivityInjector(presenterProvider);
  }

  public static void injectPresenter(AddPaymentMethodActivity instance,
      AddPaymentMethodPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Calls presenterProvider.get() on every invocation, so repeated injection replaces the field
   * with whatever the provider returns at that time.
   */
  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
