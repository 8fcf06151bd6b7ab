/*
 * Assigns the bookmarks-by-title activity's presenter field for Dagger. The constructor keeps a
 * presenter provider. Each injectMembers call takes one presenter from that provider and passes it
 * to the static setter, which writes the activity's field directly.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryBookmarksByTitlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLibraryBookmarksByTitleActivityMembersInjector
        implements MembersInjector<MyLibraryBookmarksByTitleActivity> {
  /**
   * The provider is asked once per injectMembers call, so whether repeated injections share one
   * presenter depends on how the provider is bound.
   */
  private final Provider<MyLibraryBookmarksByTitlePresenter> injectedPresenterProvider;

  public MyLibraryBookmarksByTitleActivityMembersInjector(
      Provider<MyLibraryBookmarksByTitlePresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<MyLibraryBookmarksByTitleActivity> create(
      Provider<MyLibraryBookmarksByTitlePresenter> injectedPresenterProvider) {
    return new MyLibraryBookmarksByTitleActivityMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(MyLibraryBookmarksByTitleActivity instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(
      MyLibraryBookmarksByTitleActivity instance,
      MyLibraryBookmarksByTitlePresenter injectedPresenter) {
    // This is a direct field write, so the activity's injectedPresenter field cannot be private.
    instance.injectedPresenter = injectedPresenter;
  }
}
