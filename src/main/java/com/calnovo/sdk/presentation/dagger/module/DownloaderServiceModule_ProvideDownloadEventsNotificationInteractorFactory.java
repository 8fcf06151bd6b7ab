/*
 * Wraps DownloaderServiceModule as a Dagger Factory, so each get() call asks the module for the
 * interactor again and rejects a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the download service's DownloadEventsInteractor from DownloaderServiceModule.
 */
public final class DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory
    implements Factory<DownloadEventsInteractor> {
  private final DownloaderServiceModule module;

  public DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(DownloaderServiceModule module) {
    this.module = module;
  }

  public static DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory create(
      DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(module);
  }

  @Override
  public DownloadEventsInteractor get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive a null interactor. This factory keeps no instance, so
    // whether the same interactor comes back depends on the module or its scope.
    return Preconditions.checkNotNull(module.provideDownloadEventsNotificationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
