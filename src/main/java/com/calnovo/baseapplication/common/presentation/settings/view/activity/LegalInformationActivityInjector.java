/*
 * Dagger MembersInjector that writes a LegalInformationPresenter, taken from the stored Provider,
 * into LegalInformationActivity.legalInformationPresenter. injectMembers is the entry point: it
 * fetches one presenter per call and passes it to the static setter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import core.base.app.common.feature.settings.presentation.LegalInformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalInformationActivityInjector
    implements MembersInjector<LegalInformationActivity> {
  private final Provider<LegalInformationPresenter> legalInformationPresenterProvider;

  public LegalInformationActivityInjector(
      Provider<LegalInformationPresenter> legalInformationPresenterProvider) {
    this.legalInformationPresenterProvider = legalInformationPresenterProvider;
  }

  public static MembersInjector<LegalInformationActivity> create(
      Provider<LegalInformationPresenter> legalInformationPresenterProvider) {
    return new LegalInformationActivityInjector(legalInformationPresenterProvider);
  }

  /**
   * Static, so a caller can inject a specific presenter without a Provider; it writes the field
   * directly, which requires that field to be accessible from this package.
   */
  public static void injectLegalInformationPresenter(LegalInformationActivity instance,
      LegalInformationPresenter legalInformationPresenter) {
    instance.legalInformationPresenter = legalInformationPresenter;
  }

  @Override
  public void injectMembers(LegalInformationActivity instance) {
    injectLegalInformationPresenter(instance, legalInformationPresenterProvider.get());
  }
}
