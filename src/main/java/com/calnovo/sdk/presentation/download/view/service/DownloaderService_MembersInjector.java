/*
 * Fills the presenter and network-change receiver fields of a DownloaderService from two Dagger
 * providers. injectMembers asks each provider for a value, presenter first and receiver second,
 * and assigns each value straight to the service. The two static inject methods set one field each
 * from a value the caller already holds, with no provider involved.
 */
package com.calnovo.sdk.presentation.download.view.service;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloaderService_MembersInjector implements MembersInjector<DownloaderService> {
    private final Provider<DownloaderServiceContract.UserActionsListener> presenterProvider;
    private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

    public DownloaderService_MembersInjector(
            Provider<DownloaderServiceContract.UserActionsListener> presenterProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
        this.presenterProvider = presenterProvider;
        this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    }

    public static MembersInjector<DownloaderService> create(
            Provider<DownloaderServiceContract.UserActionsListener> presenterProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
        return new DownloaderService_MembersInjector(presenterProvider, networkChangeReceiverProvider);
    }

    @Override
    public void injectMembers(DownloaderService instance) {
        // Each call asks the provider again, so whether a service gets a shared or a fresh
        // instance depends on how that provider is scoped.
        injectPresenter(instance, presenterProvider.get());
        injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    }

    public static void injectPresenter(DownloaderService instance,
            DownloaderServiceContract.UserActionsListener presenter) {
        // Assigns the field directly, so the service's field must be non-private and reachable
        // from this package for this to compile.
        instance.presenter = presenter;
    }

    public static void injectNetworkChangeReceiver(DownloaderService instance,
            NetworkChangeReceiver networkChangeReceiver) {
        instance.networkChangeReceiver = networkChangeReceiver;
    }
}
