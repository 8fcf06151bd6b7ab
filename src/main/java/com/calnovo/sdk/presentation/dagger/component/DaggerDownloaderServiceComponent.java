/*
 * Wires the download service: injection sets a presenter and a network change receiver on the
 * service. The module builds the view, the download events interactor, the presenter and the
 * receiver, each wrapped so that one component makes it at most once. Engine-wide pieces are read
 * from the application component on demand. A component must be made through its Builder with both
 * the module and the application component set.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideNetworkChangeReceiverFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvidePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideViewFactory;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the download service's objects: the engine's interactors, notifications, preferences and
 * dispatchers come from the application component; the view, the event poster, the presenter and
 * the network receiver from the module, once per service.
 */
public final class DaggerDownloaderServiceComponent implements DownloaderServiceComponent {
  private Provider<DownloaderServiceContract.UserActionsListener> providePresenterProvider;

  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  private DaggerDownloaderServiceComponent(DownloaderServiceModule module, ApplicationComponent component) {
    // The view and events interactor are cached, so the presenter receives a single instance of
    // each from this component. They stay locals because only the presenter's factory needs them.
    Provider<DownloaderServiceContract.View> provideViewProvider =
        DoubleCheck.provider(DownloaderServiceModule_ProvideViewFactory.create(module));
    Provider<DownloadEventsInteractor> provideDownloadEventsProvider =
        DoubleCheck.provider(DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory.create(module));
    // The method references act as Providers that call the application component on each get(),
    // with no caching or null check at this level.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DownloaderServiceModule_ProvidePresenterFactory.create(
                module,
                provideViewProvider,
                component::downloaderInteractor,
                provideDownloadEventsProvider,
                component::downloaderListenerInteractor,
                component::notificationRepository,
                component::calnovoProPreferences));
    // Unlike the presenter, the receiver takes nothing from the module's other providers, only
    // three application-wide pieces.
    this.provideNetworkChangeReceiverProvider =
        DoubleCheck.provider(
            DownloaderServiceModule_ProvideNetworkChangeReceiverFactory.create(
                module,
                component::downloadServiceInteractor,
                component::bookmarkInteractor,
                component::readerCoroutinesDispatchers));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DownloaderService service) {
    // Both providers are cached, so injecting the same service, or several services, from one
    // component hands out the same presenter and receiver.
    DownloaderService_MembersInjector.create(providePresenterProvider, provideNetworkChangeReceiverProvider)
        .injectMembers(service);
  }

  public static final class Builder {
    private DownloaderServiceModule downloaderServiceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either setter was not called before build.
     */
    public DownloaderServiceComponent build() {
      Preconditions.checkBuilderRequirement(downloaderServiceModule, DownloaderServiceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDownloaderServiceComponent(downloaderServiceModule, applicationComponent);
    }

    /**
     * Null is rejected at once with NullPointerException, before build is reached.
     */
    public Builder downloaderServiceModule(DownloaderServiceModule downloaderServiceModule) {
      this.downloaderServiceModule = Preconditions.checkNotNull(downloaderServiceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
