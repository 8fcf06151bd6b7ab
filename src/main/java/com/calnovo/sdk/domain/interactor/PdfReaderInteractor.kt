package com.calnovo.sdk.domain.interactor

import android.graphics.Bitmap
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem

/**
 * The pages of one downloaded issue, a page given by its index (the first page being 0), and the
 * text tool settings.
 */
interface PdfReaderInteractor : HtmlFeaturedArticleReaderInteractor {
    fun getPageCount(): Int
    fun getPage(index: Int, width: Int): Bitmap
    fun getStoriesStartingOnPage(index: Int): List<StoriesAvailableOnPageViewItem>
    fun getStoryIdOnPage(index: Int): Int?
    fun saveLastPageRead(index: Int)
    fun isPageBookmarked(index: Int): Boolean
    fun addPageBookmark(index: Int)
    fun deletePageBookmark(index: Int)
}
