/*
 * The View exposes device and reading state as properties and takes a story's text, theme and size
 * together through loadStory. Later changes arrive one at a time through changeViewMode and
 * changeFontSize, whose arguments match ChangeThemeModeEvent and ChangeFontEvent. ViewActions has
 * a single entry point, loadStory.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * One story page of the text reader.
 */
interface StoryViewContract {

    interface View {
        val screenOrientation: Int
        val currentStoryIndex: Int
        val isTablet: Boolean
        val readerDeviceType: String
        val readerOrientation: String
        fun setViewsViewMode(viewMode: Int)
        fun onScrollHtmlBody()
        fun loadStory(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize)
        /**
         * The new theme comes before the old one, in the same order as ChangeThemeModeEvent's
         * fields.
         */
        fun changeViewMode(newViewMode: ReaderTheme, oldViewMode: ReaderTheme)
        fun changeFontSize(newFontSize: ReaderFontSize)
        fun showLoading()
        fun hideLoading()
        fun showUnexpectedError()
        fun showConversionBox()
        fun trackConversionBoxOpened(story: StoryFeaturedViewItem)
        fun trackConversionBoxClose(story: StoryFeaturedViewItem)
        fun trackConversionBoxIssueProfile(story: StoryFeaturedViewItem)
        /**
         * This takes any BaseStoryViewItem, while the conversion box trackers take only a featured
         * story.
         */
        fun trackClickReaderHyperlink(story: BaseStoryViewItem, page: Int, url: String, readingMode: ReadMode,
                                      adPage: Boolean?)
        fun onWebViewClicked()
    }

    interface ViewActions {
        fun loadStory()
    }
}
