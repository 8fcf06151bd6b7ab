/*
 * Dagger MembersInjector that fills PaymentSummaryActivity.freePurchasePresenter with a
 * FreePurchasePresenter from the stored Provider. The static setter can also be called on its own
 * with an existing presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import com.calnovo.baseapplication.common.presentation.settings.presenter.FreePurchasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryActivityInjector
    implements MembersInjector<PaymentSummaryActivity> {
  private final Provider<FreePurchasePresenter> freePurchasePresenterProvider;

  public PaymentSummaryActivityInjector(
      Provider<FreePurchasePresenter> freePurchasePresenterProvider) {
    this.freePurchasePresenterProvider = freePurchasePresenterProvider;
  }

  public static MembersInjector<PaymentSummaryActivity> create(
      Provider<FreePurchasePresenter> freePurchasePresenterProvider) {
    return new PaymentSummaryActivityInjector(freePurchasePresenterProvider);
  }

  public static void injectFreePurchasePresenter(PaymentSummaryActivity instance,
      FreePurchasePresenter freePurchasePresenter) {
    instance.freePurchasePresenter = freePurchasePresenter;
  }

  /**
   * Each call asks freePurchasePresenterProvider for an instance and hands it to
   * injectFreePurchasePresenter, so whether two injections share a presenter depends on the
   * provider's binding.
   */
  @Override
  public void injectMembers(PaymentSummaryActivity instance) {
    injectFreePurchasePresenter(instance, freePurchasePresenterProvider.get());
  }
}
