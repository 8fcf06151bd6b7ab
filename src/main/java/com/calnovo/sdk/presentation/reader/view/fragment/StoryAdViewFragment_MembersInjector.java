/*
 * Sets the presenter field of a StoryAdViewFragment from a Provider of
 * StoryAdViewContract.ViewActions. create() wraps the provider, and injectMembers() fetches a
 * presenter on each call and passes it to the static injectPresenter().
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryAdViewFragment_MembersInjector
    implements MembersInjector<StoryAdViewFragment> {
  private final Provider<StoryAdViewContract.ViewActions> presenterProvider;

  public StoryAdViewFragment_MembersInjector(
      Provider<StoryAdViewContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryAdViewFragment> create(
      Provider<StoryAdViewContract.ViewActions> presenterProvider) {
    return new StoryAdViewFragment_MembersInjector(presenterProvider);
  }   

  @Override
  public void injectMembers(StoryAdViewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

   public static void injectPresenter(
       StoryAdViewFragment instance, StoryAdViewContract.ViewActions presenter) {
    // Writes the field directly from another class, so presenter cannot be private in the
    // fragment; any value already there is replaced.
    instance.presenter = presenter;
  }
}
