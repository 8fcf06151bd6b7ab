/*
 * Shared names for the web view screen: intent extra keys for URL, status, title and screen
 * tracking name, integer load states from begin to error, and the mailto prefix.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

object WebViewActivityConstants {
    internal val TAG: String = WebViewActivity::class.java.simpleName
    const val EXTRA_URL = "EXTRA_URL"
    const val EXTRA_STATUS = "EXTRA_STATUS"
    const val EXTRA_TITLE = "EXTRA_TITLE"
    const val EXTRA_SCREEN_TRACK_NAME = "EXTRA_SCREEN_TRACK_NAME"

    internal const val STATUS_BEGIN = 0
    internal const val STATUS_LOADING = 1
    internal const val STATUS_LOADED = 2
    internal const val STATUS_ERROR = 3

    internal const val MAILTO = "mailto:"
}
