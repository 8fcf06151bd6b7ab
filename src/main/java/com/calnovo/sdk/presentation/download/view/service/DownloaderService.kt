/*
 * An Android Service that hosts the download presenter. onCreate injects the presenter and a
 * NetworkChangeReceiver and registers the receiver for connectivity changes. Each start command
 * asks the presenter to work the queue. onDestroy unregisters the receiver and stops the
 * presenter. The presenter ends the service through stopService, which calls stopSelf.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerDownloaderServiceComponent
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule
import javax.inject.Inject

/**
 * Downloads the queued issues in the background; it stops once the queue is empty, and while a
 * download is paused it waits for the network to come back.
 */
class DownloaderService : Service(), DownloaderServiceContract.View {

    @Inject
    lateinit var presenter: DownloaderServiceContract.UserActionsListener

    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun onCreate() {
        super.onCreate()
        DaggerDownloaderServiceComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .downloaderServiceModule(DownloaderServiceModule(this))
            .build()
            .inject(this)
        // CONNECTIVITY_ACTION is deprecated on newer Android versions, hence the suppression; the
        // matching unregister is in onDestroy.
        @Suppress("DEPRECATION")
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        presenter.startDownloads()
        // START_STICKY asks the system to recreate a killed service; onStartCommand then runs
        // again with a null intent, and the queue is worked once more.
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(networkChangeReceiver)
        presenter.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun stopService() {
        stopSelf()
    }
}
