/*
 * Supplies a NetworkChangeReceiver by resolving a DownloadServiceInteractor, a BookmarkInteractor
 * and CoroutineDispatchers from their providers and handing them to
 * DownloaderServiceModule.provideNetworkChangeReceiver. The instance method get() and the static
 * provideNetworkChangeReceiver share one path, so a caller that already holds the three values can
 * skip the providers. Nothing is cached here: each get() asks every provider again and calls the
 * module again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
  private final DownloaderServiceModule module;

  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static DownloaderServiceModule_ProvideNetworkChangeReceiverFactory create(
      DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(module, downloadServiceInteractorProvider, bookmarkInteractorProvider, dispatchersProvider);
  }

  /**
   * Rejects a null result from the module by throwing a NullPointerException with the message
   * below, so consumers of this binding always receive a non-null receiver.
   */
  public static NetworkChangeReceiver provideNetworkChangeReceiver(DownloaderServiceModule instance,
      DownloadServiceInteractor downloadServiceInteractor,
      BookmarkInteractor bookmarkInteractor, CoroutineDispatchers dispatchers) {
    return Preconditions.checkNotNull(instance.provideNetworkChangeReceiver(downloadServiceInteractor, bookmarkInteractor, dispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkChangeReceiver get() {
    // Providers are read in parameter order, and a provider that throws stops the call before the
    // module is reached.
    return provideNetworkChangeReceiver(module, downloadServiceInteractorProvider.get(), bookmarkInteractorProvider.get(), dispatchersProvider.get());
  }
}
