/*
 * Gives a ThankYouForReadingFragment its ThankYouForReadingContract.ViewActions presenter.
 * create() stores the provider, and injectMembers() fetches a presenter from it and assigns it
 * through injectPresenter().
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThankYouForReadingFragment_MembersInjector
    implements MembersInjector<ThankYouForReadingFragment> {
  private final Provider<ThankYouForReadingContract.ViewActions> presenterProvider;

  public ThankYouForReadingFragment_MembersInjector(
      Provider<ThankYouForReadingContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThankYouForReadingFragment> create(
      Provider<ThankYouForReadingContract.ViewActions> presenterProvider) {
    return new ThankYouForReadingFragment_MembersInjector(presenterProvider);
  }   

  @Override
  public void injectMembers(ThankYouForReadingFragment instance) {
    // Each call fetches from the provider again, so injecting the same fragment twice overwrites
    // the first presenter.
    injectPresenter(instance, presenterProvider.get());
  }

   public static void injectPresenter(
       ThankYouForReadingFragment instance, ThankYouForReadingContract.ViewActions presenter) {
    // Plain field assignment with no null check, so a null from the provider is stored as is.
    instance.presenter = presenter;
  }
}
