/*
 * Sets the fragment's presenter field from a Dagger Provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and assigns it through injectPresenter, which
 * writes the package-private field directly.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import storefront.presentation.StorefrontPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorefrontFragment_MembersInjector implements MembersInjector<StorefrontFragment> {
  private final Provider<StorefrontPresenter> presenterProvider;

  public StorefrontFragment_MembersInjector(Provider<StorefrontPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StorefrontFragment> create(
      Provider<StorefrontPresenter> presenterProvider) {
    return new StorefrontFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StorefrontFragment instance) {
    // Whether get returns a new or a shared presenter depends on how the component scopes it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StorefrontFragment instance,
      StorefrontPresenter presenter) {
    instance.presenter = presenter;
  }
}
