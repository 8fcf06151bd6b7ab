/*
 * The dialog reports taps through ViewActions with the current value. TextToolsPresenter works out
 * the new value and calls a View method, passing both the old and new values, only when they
 * differ.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The text tools dialog.
 */
interface TextToolsContract {

    interface View {
        fun onFontSizeSelected(currentSize: ReaderFontSize, newSize: ReaderFontSize)
        fun onReaderThemeSelected(currentTheme: ReaderTheme, newTheme: ReaderTheme)
    }

    interface ViewActions {
        fun onDecreaseFontSizeClicked(currentSize: ReaderFontSize)
        fun onIncreaseFontSizeClicked(currentSize: ReaderFontSize)
        fun onReaderThemeClicked(currentTheme: ReaderTheme, newTheme: ReaderTheme)
    }
}
