/*
 * Sets a BundleThankYouActivity's presenter field from a single provider. create is the factory
 * form of the constructor, and injectPresenter writes the field directly so it can also be used
 * alone.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import app.issue.toc.BundlePurchaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BundleThankYouActivityMembersInjector
    implements MembersInjector<BundleThankYouActivity> {
  private final Provider<BundlePurchaseView> presenterProvider;

  public BundleThankYouActivityMembersInjector(Provider<BundlePurchaseView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BundleThankYouActivity> create(
      Provider<BundlePurchaseView> presenterProvider) {
    return new BundleThankYouActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BundleThankYouActivity instance) {
    // The provider is asked once per activity that is injected; how it is bound decides whether
    // the value is shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BundleThankYouActivity instance,
      BundlePurchaseView presenter) {
    instance.presenter = presenter;
  }
}
