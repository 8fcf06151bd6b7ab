/*
 * Dagger MembersInjector that assigns PreferencesActivity.preferencesPresenter from a Provider of
 * PreferencesPresenter. injectMembers fetches the presenter and delegates to the static setter,
 * which can also be used on its own.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.PreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesActivityInjector
    implements MembersInjector<PreferencesActivity> {
  private final Provider<PreferencesPresenter> preferencesPresenterProvider;

  public PreferencesActivityInjector(
      Provider<PreferencesPresenter> preferencesPresenterProvider) {
    this.preferencesPresenterProvider = preferencesPresenterProvider;
  }

  public static MembersInjector<PreferencesActivity> create(
      Provider<PreferencesPresenter> preferencesPresenterProvider) {
    return new PreferencesActivityInjector(preferencesPresenterProvider);
  }

  public static void injectPreferencesPresenter(PreferencesActivity instance,
      PreferencesPresenter preferencesPresenter) {
    instance.preferencesPresenter = preferencesPresenter;
  }

  /**
   * One provider lookup per call; calling it again on the same activity overwrites
   * preferencesPresenter with the provider's next result.
   */
  @Override
  public void injectMembers(PreferencesActivity instance) {
    injectPreferencesPresenter(instance, preferencesPresenterProvider.get());
  }
}
