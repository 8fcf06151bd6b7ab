/*
 * The View side is what the presenter drives and ViewActions is what the screen reports. In
 * BaseHtmlReaderActivity, onPostCreate calls loadViewMode, and the text tools callbacks go to
 * onFontSizeChanged and onReaderThemeChanged. The activity's changeFontSize and changeThemeMode
 * store the value and post it on the EventBus.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The text reader screens that show stories one per page (featured article, article preview).
 */
interface BaseHtmlReaderContract {

    interface View {
        fun setTitle(publicationName: String, issueName: String)
        fun loadStories(stories: ArrayList<BaseStoryViewItem>)
        /**
         * The shown activity stores all three values but applies only the brightness at once.
         */
        fun loadTextToolsPreferences(fontSize: ReaderFontSize, readerTheme: ReaderTheme, screenBrightness: Int)
        fun showTextTools()
        fun trackOnTextToolsClicked()
        fun changeFontSize(newSize: ReaderFontSize)
        fun changeThemeMode(currentMode: ReaderTheme, newMode: ReaderTheme)
        /**
         * Both sizes are passed, but the shown activity sends only the three ids to analytics.
         */
        fun trackChangeFontSize(publicationId: Int, issueId: Int, storyId: Int,
                                currentSize: ReaderFontSize, newSize: ReaderFontSize)
        fun trackChangeMode(publicationId: Int, issueId: Int, storyId: Int,
                            currentMode: ReaderTheme, newMode: ReaderTheme)
    }

    interface ViewActions {
        fun loadStories()
        fun loadViewMode()
        fun onTextToSpeechClicked()
        fun onTextToolsClicked()
        fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize)
        fun onReaderThemeChanged(currentMode: ReaderTheme, newMode: ReaderTheme)
        fun saveScreenBrightnessValue(screenBrightnessValue: Int)
    }
}
