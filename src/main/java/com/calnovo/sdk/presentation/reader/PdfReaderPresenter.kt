package com.calnovo.sdk.presentation.reader

import android.graphics.Bitmap
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The page reader of one downloaded issue. It opens on the page last read (lastItemRead is the
 * page number), remembers each page the user turns to, toggles page bookmarks, offers the stories
 * that start on the page shown and opens them, or the page's story, in the text reader. Pages are
 * drawn in the background, as are the page thumbnails shown while thumbnail navigation is on, and
 * those the engine downloads after the reader opened join it; the page shown downloads first.
 * Without an interactor there is nothing to show.
 */
class PdfReaderPresenter(
    private val issueInformation: IssueInformation,
    private val view: PdfReaderContract.View?,
    private val interactor: PdfReaderInteractor?,
    private val bookmarkInteractor: BookmarkInteractor?,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor?,
    private val navigator: SdkNavigator?,
    private val engine: CalnovoProEngine?,
    private val userRepository: UserRepository?,
    private val analyticsTracker: AnalyticsTracker?,
    private val dispatchers: CoroutineDispatchers?
) : PdfReaderContract.ViewActions {

    private var currentPosition = 0

    /** The page the reader was opened on while it was not on the device yet: it shows once it is there. */
    private var pendingPosition = -1

    private val pagesListener = object : DownloaderListener {
        override fun onPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int) {
            val interactor = interactor ?: return
            if (issueId == issueInformation.issueId) CoroutineLauncher.launch(block = { interactor.getPageCount() },
                onSuccess = {
                    view?.showPages(it)
                    if (pendingPosition in 0 until it) view?.showPageAtPosition(pendingPosition)
                }, dispatchers = dispatchers ?: CoroutineDispatchers())
        }
    }

    private val isTextModeEnabled: Boolean
        get() = readerCustomizationInteractor?.isTextModeEnabled() ?: false

    override fun loadPages() {
        val interactor = interactor ?: return
        view?.setTitle(issueInformation.publicationName.orEmpty(), issueInformation.issueName.orEmpty())
        view?.changeScreenBrightness(interactor.getReaderScreenBrightnessFromPreferences())
        engine?.addDownloaderListener(pagesListener)
        val pageCount = interactor.getPageCount()
        view?.showPages(pageCount)
        view?.showThumbnails(readerCustomizationInteractor?.isThumbnailsNavigationEnabled() ?: false)
        val wanted = issueInformation.lastItemRead - 1
        val position = wanted.coerceAtMost(pageCount - 1).coerceAtLeast(0)
        view?.showPageAtPosition(position)
        onPageSelected(position)
        if (wanted > position) {
            pendingPosition = wanted
            engine?.prioritizePdfDownload(issueInformation.issueId, issueInformation.publicationId, wanted)
        }
    }

    override fun loadPage(position: Int, width: Int) = drawPage(position, width) { view?.showPage(position, it) }

    override fun loadThumbnail(position: Int, width: Int) = drawPage(position, width) { view?.showThumbnail(position, it) }

    /** Draws the page at the width in the background and hands it to show. */
    private fun drawPage(position: Int, width: Int, show: (Bitmap) -> Unit) {
        val interactor = interactor ?: return
        CoroutineLauncher.launch(
            block = { interactor.getPage(position, width) },
            onSuccess = show,
            onError = { view?.showUnexpectedError() },
            dispatchers = dispatchers ?: CoroutineDispatchers()
        )
    }

    override fun onPageSelected(position: Int) {
        val interactor = interactor ?: return
        currentPosition = position
        pendingPosition = -1
        engine?.prioritizePdfDownload(issueInformation.issueId, issueInformation.publicationId, position)
        interactor.saveLastPageRead(position)
        view?.updateBookmarkState(interactor.isPageBookmarked(position))
        val stories = if (isTextModeEnabled) interactor.getStoriesStartingOnPage(position) else emptyList()
        if (stories.isEmpty()) view?.hideStoriesOnPage() else view?.showStoriesOnPage(stories)
    }

    override fun onBookmarkClicked() {
        val interactor = interactor ?: return
        if (interactor.isPageBookmarked(currentPosition)) {
            interactor.deletePageBookmark(currentPosition)
            view?.updateBookmarkState(false)
        } else {
            interactor.addPageBookmark(currentPosition)
            view?.updateBookmarkState(true)
        }
    }

    override fun onTextToolsClicked() {
        val interactor = interactor ?: return
        view?.showTextTools(interactor.getReaderThemeFromPreferences(), interactor.getFontSizeFromPreferences(),
            interactor.getReaderScreenBrightnessFromPreferences(), isTextModeEnabled)
    }

    override fun onStoryClicked(storyId: Int) {
        openTextMode(storyId)
    }

    override fun onSwitchToTextModeClicked() {
        openTextMode(interactor?.getStoryIdOnPage(currentPosition) ?: 0)
    }

    /**
     * The text reader opens on the story and this reader closes.
     */
    private fun openTextMode(storyId: Int) {
        navigator?.navigateToReader(issueInformation.copy(lastItemRead = storyId, lastReaderMode = ReadMode.TEXT))
        view?.finish()
    }

    override fun onFontSizeChanged(newSize: ReaderFontSize) {
        interactor?.saveFontSizeOnPreferences(newSize)
    }

    override fun onReaderThemeChanged(newTheme: ReaderTheme) {
        interactor?.saveReaderThemeOnPreferences(newTheme)
    }

    override fun onScreenBrightnessChanged(screenBrightness: Int) {
        interactor?.saveScreenBrightnessOnPreferences(screenBrightness)
        view?.changeScreenBrightness(screenBrightness)
    }

    override fun onDestroy() {
        engine?.removeDownloaderListener(pagesListener)
    }
}
