/*
 * Presents one featured article in the HTML reader, driven by a fixed FeaturedArticleInformation
 * given at construction. loadStories sets the title and hands the view a list holding just that
 * article. The text-tool callbacks each follow the same order: save the choice through the
 * interactor, report it through the view's tracking method, then apply it to the view.
 * Text-to-speech is delegated to the navigator and tagged as a featured story.
 */
package com.calnovo.sdk.presentation.reader;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.common.StoryType;
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem;
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;

import java.util.ArrayList;

import javax.inject.Inject;

public class HtmlFeaturedArticleReaderPresenter implements BaseHtmlReaderContract.ViewActions {

    private final BaseHtmlReaderContract.View view;
    private final FeaturedArticleInformation featuredArticleInformation;
    private final HtmlFeaturedArticleReaderInteractor interactor;
    private final SdkNavigator sdkNavigator;

    @Inject
    public HtmlFeaturedArticleReaderPresenter(BaseHtmlReaderContract.View view,
                                              HtmlFeaturedArticleReaderInteractor interactor,
                                              FeaturedArticleInformation featuredArticleInformation,
                                              SdkNavigator sdkNavigator) {
        this.view = view;
        this.interactor = interactor;
        this.featuredArticleInformation = featuredArticleInformation;
        this.sdkNavigator = sdkNavigator;
    }

    @Override
    public void loadStories() {
        // The title takes the publication name first and the issue name second.
        view.setTitle(featuredArticleInformation.getPublicationName(), featuredArticleInformation.getIssueName());
        view.loadStories(createStoryViewItems());
    }

    @Override
    public void loadViewMode() {
        // Reads the saved font size, theme and brightness and hands all three to the view in a
        // single call.
        view.loadTextToolsPreferences(interactor.getFontSizeFromPreferences(),
                interactor.getReaderThemeFromPreferences(),
                interactor.getReaderScreenBrightnessFromPreferences());
    }

    @Override
    public void onTextToSpeechClicked() {
        // Tags the request as FEATURED and forwards the article's three ids, its names and its
        // cover image, all from the same fixed information object.
        sdkNavigator.navigateToTextToSpeech(StoryType.FEATURED,
                featuredArticleInformation.getPublicationId(),
                featuredArticleInformation.getIssueId(),
                featuredArticleInformation.getStoryId(),
                featuredArticleInformation.getPublicationName(),
                featuredArticleInformation.getIssueName(),
                featuredArticleInformation.getArticleName(),
                featuredArticleInformation.getCoverImage());
    }

    @Override
    public void onTextToolsClicked() {
        // The text tools are shown before the click is tracked.
        view.showTextTools();
        view.trackOnTextToolsClicked();
    }

    /**
     * The list always holds exactly one item, built from the same fixed article information used
     * for the title.
     */
    private ArrayList<BaseStoryViewItem> createStoryViewItems() {
        ArrayList<BaseStoryViewItem> items = new ArrayList<>();
        items.add(new StoryFeaturedViewItem(
                featuredArticleInformation.getPublicationId(),
                featuredArticleInformation.getIssueId(),
                featuredArticleInformation.getStoryId(),
                featuredArticleInformation.getIssueName(),
                featuredArticleInformation.getPublicationName(),
                featuredArticleInformation.getCoverImage(),
                featuredArticleInformation.getArticleName()
        ));
        return items;
    }

    @Override
    public void onFontSizeChanged(ReaderFontSize currentSize, ReaderFontSize newSize) {
        // Saving first means a later loadViewMode reads the new size. Tracking gets both the old
        // and new sizes, but the view is only handed the new one.
        interactor.saveFontSizeOnPreferences(newSize);
        view.trackChangeFontSize(featuredArticleInformation.getPublicationId(),
                featuredArticleInformation.getIssueId(),
                featuredArticleInformation.getStoryId(),
                currentSize,
                newSize);
        view.changeFontSize(newSize);
    }

    @Override
    public void onReaderThemeChanged(ReaderTheme currentMode, ReaderTheme newMode) {
        // Same save, track, apply order as for font size, but changeThemeMode receives both the
        // old and new themes, unlike changeFontSize.
        interactor.saveReaderThemeOnPreferences(newMode);
        view.trackChangeMode(featuredArticleInformation.getPublicationId(),
                featuredArticleInformation.getIssueId(),
                featuredArticleInformation.getStoryId(),
                currentMode,
                newMode);
        view.changeThemeMode(currentMode, newMode);
    }

    @Override
    public void saveScreenBrightnessValue(int screenBrightnessValue) {
        // The value is only stored; this method does not update the view, and it passes the number
        // through unchanged with no range check of its own.
        interactor.saveScreenBrightnessOnPreferences(screenBrightnessValue);
    }
}
