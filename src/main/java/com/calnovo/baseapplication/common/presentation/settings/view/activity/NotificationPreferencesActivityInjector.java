/*
 * Dagger MembersInjector for NotificationPreferencesActivity: it keeps a Provider of
 * NotificationPreferencesPresenter and, on injectMembers, gets one presenter and stores it in the
 * activity's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.NotificationPreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferencesActivityInjector
    implements MembersInjector<NotificationPreferencesActivity> {
  private final Provider<NotificationPreferencesPresenter> presenterProvider;

  public NotificationPreferencesActivityInjector(
      Provider<NotificationPreferencesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationPreferencesActivity> create(
      Provider<NotificationPreferencesPresenter> presenterProvider) {
    return new NotificationPreferencesActivityInjector(presenterProvider);
  }

  /**
   * Does no null check; whatever is passed, including null, becomes the activity's presenter and
   * replaces any earlier value.
   */
  public static void injectPresenter(NotificationPreferencesActivity instance,
      NotificationPreferencesPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(NotificationPreferencesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
