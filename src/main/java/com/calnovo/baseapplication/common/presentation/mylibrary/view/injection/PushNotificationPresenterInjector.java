/*
 * Dagger MembersInjector for LibraryFragment that holds two providers and, on injectMembers,
 * writes a MyLibraryPresenter and a PushNotificationManager into the fragment's fields. The static
 * create factory and the public constructor build the same object. The two static inject methods
 * let a caller set either field alone, without going through a provider.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter;

import app.navigation.push.PushNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationPresenterInjector
    implements MembersInjector<LibraryFragment> {
  private final Provider<MyLibraryPresenter> injectedPresenterProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public PushNotificationPresenterInjector(
      Provider<MyLibraryPresenter> injectedPresenterProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  public static MembersInjector<LibraryFragment> create(
      Provider<MyLibraryPresenter> injectedPresenterProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new PushNotificationPresenterInjector(injectedPresenterProvider,
        pushNotificationManagerProvider);
  }

  public static void injectInjectedPresenter(LibraryFragment instance,
      MyLibraryPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }

  public static void injectPushNotificationManager(LibraryFragment instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * The presenter is set before the push manager. Each provider's get is called once per
   * injection, so injecting the same fragment twice asks both providers again and overwrites both
   * fields.
   */
  @Override
  public void injectMembers(LibraryFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }
}
