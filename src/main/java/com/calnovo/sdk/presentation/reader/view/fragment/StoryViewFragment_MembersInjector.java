/*
 * Fills the presenter field of a StoryViewFragment with a StoryViewPresenter. injectMembers() asks
 * the wrapped provider for a presenter and passes it to the static injectPresenter().
 */
package com.calnovo.sdk.presentation.reader.view.fragment;

import com.calnovo.sdk.presentation.reader.StoryViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryViewFragment_MembersInjector implements MembersInjector<StoryViewFragment> {
  private final Provider<StoryViewPresenter> presenterProvider;

  public StoryViewFragment_MembersInjector(Provider<StoryViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryViewFragment> create(
      Provider<StoryViewPresenter> presenterProvider) {
    return new StoryViewFragment_MembersInjector(presenterProvider);
  }   

  @Override
  public void injectMembers(StoryViewFragment instance) {
    // get() is called once per injection, so whether repeated injections share a presenter depends
    // on the provider given to create().
    injectPresenter(instance, presenterProvider.get());
  }

   public static void injectPresenter(
       StoryViewFragment instance, StoryViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
