package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Steps the text size one size at a time within the sizes the reader has, and passes on a theme
 * only when it differs from the current one.
 */
class TextToolsPresenter(private val view: TextToolsContract.View) : TextToolsContract.ViewActions {

    override fun onDecreaseFontSizeClicked(currentSize: ReaderFontSize) {
        changeFontSize(currentSize, currentSize.smaller())
    }

    override fun onIncreaseFontSizeClicked(currentSize: ReaderFontSize) {
        changeFontSize(currentSize, currentSize.bigger())
    }

    private fun changeFontSize(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        if (newSize != currentSize) {
            view.onFontSizeSelected(currentSize, newSize)
        }
    }

    override fun onReaderThemeClicked(currentTheme: ReaderTheme, newTheme: ReaderTheme) {
        if (newTheme != currentTheme) {
            view.onReaderThemeSelected(currentTheme, newTheme)
        }
    }
}
