/*
 * Fills the presenter field of a RestorePurchaseActivity for Dagger. The constructor or create
 * keeps a RestorePurchasePresenter Provider, and injectMembers asks it for one presenter and
 * stores it. The static injectPresenter sets the same field from a presenter the caller already
 * has.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.reader.base.common.presentation.settings.presenter.RestorePurchasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePurchaseActivity_MembersInjector implements MembersInjector<RestorePurchaseActivity> {
  private final Provider<RestorePurchasePresenter> presenterProvider;

  public RestorePurchaseActivity_MembersInjector(Provider<RestorePurchasePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestorePurchaseActivity> create(Provider<RestorePurchasePresenter> presenterProvider) {
    return new RestorePurchaseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestorePurchaseActivity instance) {
    // Each call asks the provider again, so how the provider is scoped decides whether one
    // presenter is shared.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RestorePurchaseActivity instance, RestorePurchasePresenter presenter) {
    instance.presenter = presenter;
  }
}
