package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri

/**
 * Reads a deep link into the screen it opens: a type code (1..17, as DeepLinkPresenter maps them)
 * and that screen's arguments.
 */
interface DeepLinkInteractor {

    suspend fun openScreenWith(uri: Uri): DeepLinkResponse
}
