/*
 * The state is shared between the view actions and the engine listener: the issue's TocStory list,
 * the pager's items (stories and ad pages from StoryViewItemCreator) and the selected position.
 * loadStories fills it, registers the listener and shows the opening story through show. show
 * always ends in onPageSelected, so the bookmark button, the last-read story and the download
 * priority follow every jump. onDestroy removes the listener that loadStories adds.
 */
package com.calnovo.sdk.presentation.reader

import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The text reader of one downloaded issue. It opens on storyId (the first story when the issue
 * does not hold it), remembers each story the user turns to as the one last read, toggles story
 * bookmarks, and on the last page shows the "thank you for reading" page when the host app gave
 * its action. Ad pages may come between stories, also those the engine downloads after the reader
 * opened; they are neither remembered nor bookmarked. The story shown downloads first.
 */
class HtmlReaderPresenter(
    private val issueInformation: IssueInformation,
    private val view: HtmlReaderContract.View,
    private val interactor: HtmlReaderInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val sdkNavigator: SdkNavigator,
    private val engineManager: CalnovoProEngine,
    private val hasThankYouPage: Boolean,
    private val storyId: Int,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val storyViewItemCreator: StoryViewItemCreator,
    private val coroutineDispatchers: CoroutineDispatchers
) : HtmlReaderContract.ViewActions {

    /**
     * Empty until loadStories, so storyAt and the listener find no story before then.
     */
    private var stories: List<TocStory> = emptyList()
    /**
     * The pager's pages in order, replaced whole by show; positions from the view index into it.
     */
    private var items: List<BaseStoryViewItem> = emptyList()
    /**
     * Changed only by onPageSelected, and only for a position inside items.
     */
    private var currentPosition = 0

    /**
     * The story on the pager's page at the position; null for an ad page.
     */
    private fun storyAt(position: Int): TocStory? =
        (items.getOrNull(position) as? StoryViewItem)?.let { item -> stories.firstOrNull { it.storyId == item.storyId } }

    /**
     * Rebuilds the pages whenever a PDF page of this issue finishes downloading, because ad pages
     * may arrive later; pages of other issues are ignored.
     */
    private val adsListener = object : DownloaderListener {
        override fun onPdfPageCompleted(issueId: Int, cydenexId: Int, page: Int) {
            // A new list is shown only if its size differs. It reopens on the nearest story,
            // searching from the current position back to 0, then forward, and falls back to the
            // constructor's storyId. For example, if the reader is on an ad at position 4 and
            // story 12 is at position 3, the new list opens on story 12.
            if (issueId == issueInformation.issueId) CoroutineLauncher.launch(
                block = { storyViewItemCreator.create(issueInformation, stories) },
                onSuccess = {
                    if (it.size != items.size) show(it,
                        ((currentPosition downTo 0).firstNotNullOfOrNull { p -> storyAt(p) }
                            ?: (currentPosition..items.lastIndex).firstNotNullOfOrNull { p -> storyAt(p) })?.storyId
                            ?: storyId)
                },
                dispatchers = coroutineDispatchers)
        }
    }

    override fun loadStories() {
        view.setTitle(issueInformation.publicationName.orEmpty(), issueInformation.issueName.orEmpty())
        // stories must be set before the listener is added, because the listener builds pages from
        // it.
        stories = interactor.getIssueStories(issueInformation.issueId)
        engineManager.addDownloaderListener(adsListener)
        show(storyViewItemCreator.create(issueInformation, stories), storyId)
    }

    private fun show(pages: ArrayList<BaseStoryViewItem>, shownStoryId: Int) {
        items = pages
        view.loadStories(pages)
        // indexOfFirst gives -1 when no story item has that storyId; coerceAtLeast turns that into
        // the first page, and an empty list also gives 0.
        val position = items.indexOfFirst { it is StoryViewItem && it.storyId == shownStoryId }.coerceAtLeast(0)
        view.showStoryAtPosition(position)
        // Called directly so the opening page gets its side effects too; on an empty list,
        // position 0 is out of range and onPageSelected returns at once.
        onPageSelected(position)
    }

    override fun onPageSelected(position: Int) {
        if (position !in items.indices) return
        currentPosition = position
        val story = storyAt(position)
        if (story == null) {
            // An ad page has no story to bookmark or remember, so the button shows as off and the
            // ad view is tracked instead.
            view.updateBookmarkState(false)
            view.trackActionAdIsShown(issueInformation)
        } else {
            engineManager.prioritizeHtmlDownload(issueInformation.issueId, issueInformation.publicationId,
                stories.indexOf(story))
            interactor.saveLastStoryRead(issueInformation, story.storyId)
            view.updateBookmarkState(bookmarkInteractor.isStoryBookmarked(issueInformation.issueId, story.storyId))
        }
        // The thank-you page shows on reaching the last pager item, ad or story, and again each
        // time it is reselected.
        if (hasThankYouPage && position == items.lastIndex) {
            view.showThankYouForReading()
        }
    }

    /**
     * Opens the page reader on the first page of the story shown; the text reader closes.
     */
    override fun onSwitchToPdfMode(position: Int) {
        // The PDF page is the story's firstPage, otherwise the page an ad item carries, otherwise
        // page 1.
        val page = storyAt(position)?.firstPage ?: (items.getOrNull(position) as? StoryAdViewItem)?.page ?: 1
        sdkNavigator.navigateToReader(issueInformation.copy(lastItemRead = page, lastReaderMode = ReadMode.PDF))
        view.finish()
    }

    /**
     * A closed reader hears the engine no more.
     */
    override fun onDestroy() = engineManager.removeDownloaderListener(adsListener)

    override fun onBookmarkClicked(position: Int) {
        // Ad pages and positions outside items have no story, so the click does nothing.
        val story = storyAt(position) ?: return
        if (bookmarkInteractor.isStoryBookmarked(issueInformation.issueId, story.storyId)) {
            bookmarkInteractor.deleteStoryBookmark(issueInformation.issueId, story.storyId)
            view.updateBookmarkState(false)
        } else {
            bookmarkInteractor.addStoryBookmark(issueInformation, story)
            view.updateBookmarkState(true)
        }
    }

    override fun loadViewMode() {
        view.loadTextToolsPreferences(
            interactor.getFontSizeFromPreferences(),
            interactor.getReaderThemeFromPreferences(),
            interactor.getReaderScreenBrightnessFromPreferences()
        )
    }

    override fun onTextToSpeechClicked() {
        // Nothing is read aloud while an ad page is selected.
        val story = storyAt(currentPosition) ?: return
        sdkNavigator.navigateToTextToSpeech(
            StoryType.ISSUE_PAGE,
            issueInformation.publicationId,
            issueInformation.issueId,
            story.storyId,
            issueInformation.publicationName.orEmpty(),
            issueInformation.issueName.orEmpty(),
            story.title,
            issueInformation.coverUrl.orEmpty()
        )
    }

    override fun onTextToolsClicked() {
        view.showTextTools()
        view.trackOnTextToolsClicked()
    }

    override fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        interactor.saveFontSizeOnPreferences(newSize)
        view.trackChangeFontSize(issueInformation.publicationId, issueInformation.issueId,
            storyAt(currentPosition)?.storyId ?: storyId, currentSize, newSize)
        view.changeFontSize(newSize)
    }

    override fun onReaderThemeChanged(currentMode: ReaderTheme, newMode: ReaderTheme) {
        interactor.saveReaderThemeOnPreferences(newMode)
        view.trackChangeMode(issueInformation.publicationId, issueInformation.issueId,
            storyAt(currentPosition)?.storyId ?: storyId, currentMode, newMode)
        view.changeThemeMode(currentMode, newMode)
    }

    override fun saveScreenBrightnessValue(screenBrightnessValue: Int) {
        interactor.saveScreenBrightnessOnPreferences(screenBrightnessValue)
    }
}
