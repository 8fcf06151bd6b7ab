/*
 * Every page is addressed by the same position index on both sides. loadPage and loadThumbnail
 * carry the pixel width to draw at. The View's showPage and showThumbnail take a Bitmap together
 * with a position, so each drawn page goes to the slot it names. Unlike BaseHtmlReaderContract,
 * the font and theme actions here carry only the new value.
 */
package com.calnovo.sdk.presentation.reader.view

import android.graphics.Bitmap
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The page reader of a downloaded issue: its pages one per screen, a page given by its index.
 */
interface PdfReaderContract {

    interface View : BaseReaderViewContract {
        fun setTitle(publicationName: String, issueName: String)
        fun showPages(pageCount: Int)
        fun showPageAtPosition(position: Int)
        fun showPage(position: Int, page: Bitmap)
        fun showThumbnails(show: Boolean)
        fun showThumbnail(position: Int, page: Bitmap)
        fun updateBookmarkState(hasBookmark: Boolean)
        fun showStoriesOnPage(stories: List<StoriesAvailableOnPageViewItem>)
        fun hideStoriesOnPage()
        /**
         * The dialog gets the current theme, size and brightness in this one call.
         */
        fun showTextTools(readerTheme: ReaderTheme, fontSize: ReaderFontSize, screenBrightness: Int, showTextMode: Boolean)
        fun changeScreenBrightness(screenBrightness: Int)
        fun showUnexpectedError()
        fun finish()
    }

    interface ViewActions {
        fun loadPages()
        fun loadPage(position: Int, width: Int)
        fun loadThumbnail(position: Int, width: Int)
        fun onPageSelected(position: Int)
        /**
         * Unlike the text reader's onBookmarkClicked, this call takes no position, so it does not
         * say which page it applies to.
         */
        fun onBookmarkClicked()
        fun onTextToolsClicked()
        fun onStoryClicked(storyId: Int)
        fun onSwitchToTextModeClicked()
        fun onFontSizeChanged(newSize: ReaderFontSize)
        fun onReaderThemeChanged(newTheme: ReaderTheme)
        fun onScreenBrightnessChanged(screenBrightness: Int)
        fun onDestroy()
    }
}
