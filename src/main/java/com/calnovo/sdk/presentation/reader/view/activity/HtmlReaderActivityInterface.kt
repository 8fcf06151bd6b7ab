package com.calnovo.sdk.presentation.reader.view.activity

/**
 * The text reader as its story pages see it: they report taps and scrolling.
 */
interface HtmlReaderActivityInterface {
    fun onActionUp()
    fun onReaderScrolled()
}
