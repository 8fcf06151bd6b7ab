/*
 * Exposes the View of the download service contract by calling DownloaderServiceModule.provideView
 * with no other inputs, either through get() or through the static provideView.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderServiceModule_ProvideViewFactory implements Factory<DownloaderServiceContract.View> {
  private final DownloaderServiceModule module;

  public DownloaderServiceModule_ProvideViewFactory(DownloaderServiceModule module) {
    this.module = module;
  }

  public static DownloaderServiceModule_ProvideViewFactory create(DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideViewFactory(module);
  }

  public static DownloaderServiceContract.View provideView(DownloaderServiceModule instance) {
    // Throws a NullPointerException with this message if the module returns null, so the binding
    // never yields null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloaderServiceContract.View get() {
    return provideView(module);
  }
}
