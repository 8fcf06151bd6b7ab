package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri

/**
 * What DeepLinkActivity asks of its presenter: open the screen the link names.
 */
interface DeepLinkView {

    fun checkDeepLinkNavigation(uri: Uri)
}
