package com.calnovo.sdk.presentation.download.view.service

/**
 * The download service and its presenter.
 */
interface DownloaderServiceContract {

    interface View {
        fun stopService()
    }

    interface UserActionsListener {
        /** Works the queue; the service stops once it is empty. */
        fun startDownloads()
        fun stop()
    }
}
