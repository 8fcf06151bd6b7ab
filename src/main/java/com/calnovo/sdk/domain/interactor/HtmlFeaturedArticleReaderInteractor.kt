/*
 * Reads and saves the featured article reader's font size, theme and screen brightness as getter
 * and saver pairs; brightness is a plain Int with no range declared here.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The text tool settings of the featured article reader.
 */
interface HtmlFeaturedArticleReaderInteractor {
    fun getFontSizeFromPreferences(): ReaderFontSize
    fun getReaderThemeFromPreferences(): ReaderTheme
    fun getReaderScreenBrightnessFromPreferences(): Int
    fun saveFontSizeOnPreferences(fontSize: ReaderFontSize)
    fun saveReaderThemeOnPreferences(readerTheme: ReaderTheme)
    fun saveScreenBrightnessOnPreferences(screenBrightness: Int)
}
