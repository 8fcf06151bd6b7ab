/*
 * Sets a PurchaseConfirmationActivity's presenter field, typed CheckoutView, from a single
 * provider. create builds the injector, and injectMembers asks the provider once per activity and
 * assigns the value through the static injectPresenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.toc.CheckoutView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseConfirmationActivityMembersInjector
    implements MembersInjector<PurchaseConfirmationActivity> {
  private final Provider<CheckoutView> presenterProvider;

  public PurchaseConfirmationActivityMembersInjector(Provider<CheckoutView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseConfirmationActivity> create(
      Provider<CheckoutView> presenterProvider) {
    return new PurchaseConfirmationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PurchaseConfirmationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without the provider.
   */
  public static void injectPresenter(PurchaseConfirmationActivity instance,
      CheckoutView presenter) {
    instance.presenter = presenter;
  }
}
