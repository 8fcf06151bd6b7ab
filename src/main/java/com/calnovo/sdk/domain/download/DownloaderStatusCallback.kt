package com.calnovo.sdk.domain.download

import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

/**
 * What the download engine reports while it works, to the one download service that runs it.
 */
interface DownloaderStatusCallback : DownloaderListener
