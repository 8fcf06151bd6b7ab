/*
 * Builds the list of navigation tips and gives it to the view in one call. The two basic tips
 * always come first. The others follow in a fixed order, each only when the
 * ReaderCustomizationInteractor reports its feature as enabled.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract

/**
 * Lists the tips for the reader features the host app turned on.
 */
class HowToNavigatePresenter(
    private val view: HowToNavigateContract.View,
    private val interactor: ReaderCustomizationInteractor
) : HowToNavigateContract.ViewActions {

    override fun loadItems() {
        val items = mutableListOf<HowToNavigateItem>()
        items.add(HowToNavigateItem("Turn the page", "Swipe left or right to go to the next or previous page or story."))
        items.add(HowToNavigateItem("Show the menus", "Tap the page to show or hide the top and bottom bars."))
        // This tip needs both page and text modes on; for example, text mode alone adds the text
        // tools tip but not this one.
        if (interactor.isPdfModeEnabled() && interactor.isTextModeEnabled()) {
            items.add(HowToNavigateItem("Page or text view",
                "Switch between the printed pages and the stories as text from the bottom bar."))
        }
        if (interactor.isThumbnailsNavigationEnabled()) {
            items.add(HowToNavigateItem("Page thumbnails", "Open the thumbnails to jump to any page of the issue."))
        }
        if (interactor.isTextModeEnabled()) {
            items.add(HowToNavigateItem("Text tools", "Change the text size and the colours of the text view with Aa."))
        }
        if (interactor.isBookmarkEnabled()) {
            items.add(HowToNavigateItem("Bookmarks", "Bookmark a page or a story to find it again in your library."))
        }
        if (interactor.isTextToSpeechEnabled()) {
            items.add(HowToNavigateItem("Listen", "Have a story read aloud from the text tools."))
        }
        // With every feature off, the view still gets the two basic tips.
        view.showItems(items)
    }
}
