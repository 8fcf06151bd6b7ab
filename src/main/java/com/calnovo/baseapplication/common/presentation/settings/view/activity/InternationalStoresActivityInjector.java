/*
 * Dagger MembersInjector that assigns the activity's package-visible presenter field from a
 * Provider of InternationalStoresPresenter; create and the constructor are equivalent ways to
 * build it.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.InternationalStoresPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalStoresActivityInjector
    implements MembersInjector<InternationalStoresActivity> {
  private final Provider<InternationalStoresPresenter> presenterProvider;

  public InternationalStoresActivityInjector(
      Provider<InternationalStoresPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InternationalStoresActivity> create(
      Provider<InternationalStoresPresenter> presenterProvider) {
    return new InternationalStoresActivityInjector(presenterProvider);
  }

  /**
   * Only writes the field: a null argument is stored as is and would surface later as a
   * NullPointerException at the activity's first presenter call.
   */
  public static void injectPresenter(InternationalStoresActivity instance,
      InternationalStoresPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(InternationalStoresActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
