/*
 * Builds the object graph for the download service. The service passes its view into the module,
 * and the providers assemble a presenter, an event interactor and a network change receiver around
 * it. Dagger fills the presenter's contract parameter through provideView, so the presenter talks
 * back to the same view instance that was handed to the constructor. Every binding here carries
 * the PerService annotation.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.coroutines.CoroutineDispatchers

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloadPostBusEventsRepository
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.dagger.PerService
import com.calnovo.sdk.presentation.download.DownloaderServicePresenter
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

import dagger.Module
import dagger.Provides

@Module
class DownloaderServiceModule(private val view: DownloaderServiceContract.View) {

  @PerService
  @Provides
  fun provideDownloadEventsNotificationInteractor(): DownloadEventsInteractor {
    // Binds the event interactor interface to DownloadPostBusEventsRepository, which takes no
    // dependencies; providePresenter receives this instance.
    return DownloadPostBusEventsRepository()
  }

  @PerService
  @Provides
  fun provideNetworkChangeReceiver(downloadServiceInteractor: DownloadServiceInteractor?,
                                   bookmarkInteractor: BookmarkInteractor?,
                                   coroutineDispatchers: CoroutineDispatchers?):
      NetworkChangeReceiver {
    // Each dependency is declared nullable and then forced with !!, so a null argument fails with
    // a NullPointerException when the receiver is built, not later.
    return NetworkChangeReceiver(downloadServiceInteractor!!, bookmarkInteractor!!,
        coroutineDispatchers!!)
  }

  @PerService
  @Provides
  fun providePresenter(contract: DownloaderServiceContract.View,
                       downloaderInteractor: DownloaderInteractor,
                       downloadEventsInteractor: DownloadEventsInteractor,
                       downloaderListenerInteractor: DownloaderListenerInteractor,
                       notificationRepository: NotificationRepository,
                       calnovoProPreferences: CalnovoProPreferences): DownloaderServiceContract.UserActionsListener {
    // The constructor takes the listener interactor before the events interactor, the reverse of
    // this method's parameter order, so keep the two aligned when editing.
    return DownloaderServicePresenter(contract, downloaderInteractor, downloaderListenerInteractor,
        downloadEventsInteractor, notificationRepository, calnovoProPreferences)
  }

  @PerService
  @Provides
  fun provideView(): DownloaderServiceContract.View {
    return view
  }
}
