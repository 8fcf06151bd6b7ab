/*
 * Builds the download service presenter, typed as DownloaderServiceContract.UserActionsListener,
 * by collecting six dependencies and passing them to DownloaderServiceModule.providePresenter. One
 * of those dependencies is the service's View, so the presenter is handed the view it drives at
 * construction time. get() resolves each provider and delegates to the static providePresenter,
 * which callers may also use directly with ready values. No instance is kept between calls, so any
 * sharing of the presenter depends on how the surrounding component wraps this factory.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvidePresenterFactory implements Factory<DownloaderServiceContract.UserActionsListener> {
  private final DownloaderServiceModule module;

  /**
   * Supplies the View the presenter is bound to. Like the other providers, it is resolved again on
   * every get().
   */
  private final Provider<DownloaderServiceContract.View> contractProvider;

  private final Provider<DownloaderInteractor> downloaderInteractorProvider;

  private final Provider<DownloadEventsInteractor> downloadEventsInteractorProvider;

  private final Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  /**
   * Stores the module and the providers without calling any of them, so no dependency is resolved
   * until get() runs.
   */
  public DownloaderServiceModule_ProvidePresenterFactory(DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.downloaderInteractorProvider = downloaderInteractorProvider;
    this.downloadEventsInteractorProvider = downloadEventsInteractorProvider;
    this.downloaderListenerInteractorProvider = downloaderListenerInteractorProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.calnovoProPreferencesProvider = calnovoProPreferencesProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static DownloaderServiceModule_ProvidePresenterFactory create(
      DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider) {
    return new DownloaderServiceModule_ProvidePresenterFactory(module, contractProvider, downloaderInteractorProvider, downloadEventsInteractorProvider, downloaderListenerInteractorProvider, notificationRepositoryProvider, calnovoProPreferencesProvider);
  }

  /**
   * Values are forwarded to the module by position, so this order must match the module method's
   * parameters: view, downloader interactor, download events interactor, listener interactor,
   * notification repository, preferences.
   */
  public static DownloaderServiceContract.UserActionsListener providePresenter(
      DownloaderServiceModule instance, DownloaderServiceContract.View view,
      DownloaderInteractor downloaderInteractor,
      DownloadEventsInteractor downloadEventsInteractor,
      DownloaderListenerInteractor downloaderListenerInteractor,
      NotificationRepository notificationRepository,
      CalnovoProPreferences calnovoProPreferences) {
    // A null from the module raises a NullPointerException with this fixed message instead of
    // passing null into the graph.
    return Preconditions.checkNotNull(instance.providePresenter(view, downloaderInteractor, downloadEventsInteractor, downloaderListenerInteractor, notificationRepository, calnovoProPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DownloaderServiceContract.UserActionsListener get() {
    // Six provider lookups happen per call, in the order listed. With unscoped providers, each
    // call may receive new dependency objects.
    return providePresenter(module, contractProvider.get(), downloaderInteractorProvider.get(), downloadEventsInteractorProvider.get(), downloaderListenerInteractorProvider.get(), notificationRepositoryProvider.get(), calnovoProPreferencesProvider.get());
  }
}
