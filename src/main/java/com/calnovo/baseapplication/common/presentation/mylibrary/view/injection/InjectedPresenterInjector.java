/*
 * Fills the injectedPresenter field of an InjectedPresenterFragment from a Provider, as a Dagger
 * MembersInjector; create wraps the provider, and injectMembers pulls one presenter from it on
 * each call.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InjectedPresenterInjector implements MembersInjector<InjectedPresenterFragment> {
  private final Provider<InjectedPresenter> injectedPresenterProvider;

  public InjectedPresenterInjector(Provider<InjectedPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<InjectedPresenterFragment> create(
      Provider<InjectedPresenter> injectedPresenterProvider) {
    return new InjectedPresenterInjector(injectedPresenterProvider);
  }

  /**
   * Assigns the field directly, so a caller can use it with a presenter it already holds; the
   * assignment needs the fragment's field to be visible from this package.
   */
  public static void injectInjectedPresenter(InjectedPresenterFragment instance,
      InjectedPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }

  @Override
  public void injectMembers(InjectedPresenterFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }
}
