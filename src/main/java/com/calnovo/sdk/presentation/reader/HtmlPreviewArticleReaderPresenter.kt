/*
 * Serves the preview reader around the one IssueTocInformation it holds. loadStories sets the
 * title and hands the view a list with a single preview item. The other actions read or save the
 * text preferences through the interactor and report changes through the view's tracking methods.
 * Text to speech opens as StoryType.PREVIEW, with the story's ids and names and its portrait
 * image.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The preview of one story of an issue the user has no access to: one page, titled with the
 * publication and the issue. Everything refers to the one IssueTocInformation it was built with.
 */
class HtmlPreviewArticleReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val interactor: HtmlPreviewArticleReaderInteractor,
    private val issueTocInformation: IssueTocInformation,
    private val sdkNavigator: SdkNavigator
) : HtmlPreviewArticleContract.ViewActions {

    override fun loadStories() {
        view.setTitle(issueTocInformation.publicationName, issueTocInformation.issueName)
        // The view takes a list of BaseStoryViewItem, so the single PreviewArticleViewItem is
        // wrapped in an ArrayList typed to the base class.
        view.loadStories(arrayListOf<BaseStoryViewItem>(
            PreviewArticleViewItem(
                issueTocInformation.publicationId,
                issueTocInformation.issueId,
                issueTocInformation.id,
                issueTocInformation.name
            )
        ))
    }

    override fun loadViewMode() {
        // Font size, theme and brightness are read from preferences, so the values saved by the
        // change handlers below are the ones loaded next time.
        view.loadTextToolsPreferences(
            interactor.getFontSizeFromPreferences(),
            interactor.getReaderThemeFromPreferences(),
            interactor.getReaderScreenBrightnessFromPreferences()
        )
    }

    override fun onTextToSpeechClicked() {
        sdkNavigator.navigateToTextToSpeech(
            StoryType.PREVIEW,
            issueTocInformation.publicationId,
            issueTocInformation.issueId,
            issueTocInformation.id,
            issueTocInformation.publicationName,
            issueTocInformation.issueName,
            issueTocInformation.name,
            issueTocInformation.imagePortrait
        )
    }

    override fun onTextToolsClicked() {
        view.showTextTools()
        view.trackOnTextToolsClicked()
    }

    override fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        // The new size is saved before the view changes, so a later loadViewMode restores it;
        // tracking gets both the old and the new size.
        interactor.saveFontSizeOnPreferences(newSize)
        view.trackChangeFontSize(issueTocInformation.publicationId, issueTocInformation.issueId,
            issueTocInformation.id, currentSize, newSize)
        view.changeFontSize(newSize)
    }

    override fun onReaderThemeChanged(currentMode: ReaderTheme, newMode: ReaderTheme) {
        interactor.saveReaderThemeOnPreferences(newMode)
        view.trackChangeMode(issueTocInformation.publicationId, issueTocInformation.issueId,
            issueTocInformation.id, currentMode, newMode)
        // Unlike the font size change, the view gets both themes, the old one as well as the new.
        view.changeThemeMode(currentMode, newMode)
    }

    override fun saveScreenBrightnessValue(screenBrightnessValue: Int) {
        interactor.saveScreenBrightnessOnPreferences(screenBrightnessValue)
    }

    /**
     * The parameter shadows the held issueTocInformation, so what gets tracked is whatever the
     * caller passes in.
     */
    override fun trackEventPaywall(issueTocInformation: IssueTocInformation) {
        interactor.trackPaywallShown(issueTocInformation)
    }
}
