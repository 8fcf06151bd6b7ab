/*
 * Supplies a ThirdPartyLibrariesActivity with its ThirdPartyLicenseActions object. The constructor
 * or create keeps a Provider, and injectMembers pulls one instance from it into the activity's
 * thirdPartyLicensePresenter field. injectThirdPartyLicensePresenter writes an instance the caller
 * passes in, without a provider.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.settings.view.ThirdPartyLicenseActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyLibrariesActivity_MembersInjector implements MembersInjector<ThirdPartyLibrariesActivity> {
  private final Provider<ThirdPartyLicenseActions> thirdPartyLicensePresenterProvider;

  public ThirdPartyLibrariesActivity_MembersInjector(Provider<ThirdPartyLicenseActions> thirdPartyLicensePresenterProvider) {
    this.thirdPartyLicensePresenterProvider = thirdPartyLicensePresenterProvider;
  }

  public static MembersInjector<ThirdPartyLibrariesActivity> create(Provider<ThirdPartyLicenseActions> thirdPartyLicensePresenterProvider) {
    return new ThirdPartyLibrariesActivity_MembersInjector(thirdPartyLicensePresenterProvider);
  }

  @Override
  public void injectMembers(ThirdPartyLibrariesActivity instance) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces the first
    // instance with whatever the provider returns next.
    instance.thirdPartyLicensePresenter = thirdPartyLicensePresenterProvider.get();
  }

  public static void injectThirdPartyLicensePresenter(ThirdPartyLibrariesActivity instance, ThirdPartyLicenseActions thirdPartyLicensePresenter) {
    instance.thirdPartyLicensePresenter = thirdPartyLicensePresenter;
  }
}
