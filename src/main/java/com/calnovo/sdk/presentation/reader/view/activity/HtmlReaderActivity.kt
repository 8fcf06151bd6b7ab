/*
 * Hosts the text reader of an issue: a pager with one page per story, ad pages included, and a
 * bottom bar offering bookmark and text tools. onCreate builds the Dagger component with the issue
 * and the start story, then wires the bar and page changes to the presenter, and only then asks it
 * for the stories. The presenter drives the screen back through loadStories, showStoryAtPosition,
 * updateBookmarkState and showThankYouForReading. Bar taps return to the presenter together with
 * the pager's current position.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlReaderComponent
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment
import javax.inject.Inject

/**
 * The text reader of a downloaded issue (EXTRA_ISSUE_INFORMATION), opened on the story
 * EXTRA_STORY_ID. Each story is a page of the pager; the bottom bar bookmarks the story shown and
 * opens the text tools.
 */
class HtmlReaderActivity : BaseHtmlReaderActivity(), HtmlReaderContract.View, ReaderBottomBar.BottomBarListeners {

    @Inject
    lateinit var htmlReaderPresenter: HtmlReaderContract.ViewActions

    /**
     * Story to open first; 0 when the launch intent carries no EXTRA_STORY_ID. setupComponent
     * hands it to HtmlReaderModule, so getExtras must have run before setupComponent.
     */
    private var storyId: Int = 0

    override var showMenuHowToNavigate: Boolean = true

    override fun getExtras() {
        super.getExtras()
        storyId = intent.getIntExtra(EXTRA_STORY_ID, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any use of htmlReaderPresenter: the field is lateinit, and loadStories
        // below would throw if injection had not happened yet.
        setupComponent()
        setupToolbar()
        // Order is table of contents, bookmark, text tools, read mode switch: only bookmark and
        // text tools show in this reader.
        bottomBar.setElements(false, true, true, false)
        bottomBar.setElementsListeners(this)
        // Every page swipe reports the new position, so the presenter can track which story is
        // shown.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                htmlReaderPresenter.onPageSelected(position)
            }
        })
        htmlReaderPresenter.loadStories()
        // Opening is tracked only when errorInReader returns false for this saved state.
        if (!errorInReader(savedInstanceState)) {
            trackClickOverview()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        htmlReaderPresenter.onDestroy()
    }

    override fun setupComponent() {
        DaggerHtmlReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .htmlReaderModule(HtmlReaderModule(this, issueInformation, storyId))
            .build()
            .inject(this)
    }

    override fun getMainPresenter(): BaseHtmlReaderContract.ViewActions = htmlReaderPresenter

    /**
     * Null before loadStories has set the adapter, and also when the current page is an ad rather
     * than an issue story.
     */
    override fun getStory(): StoryViewItem? =
        (viewPager.adapter as? HtmlReaderFragmentPagerAdapter)?.getStory(viewPager.currentItem)

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // Each call replaces the whole adapter, so the pager is rebuilt from the new list.
        viewPager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
    }

    override fun showStoryAtPosition(position: Int) {
        viewPager.currentItem = position
    }

    override fun updateBookmarkState(hasBookmark: Boolean) {
        // Kept on the activity as well as shown on the bar, so the bookmark state of the current
        // page stays readable after the bar is redrawn.
        currentPageHasBookmarks = hasBookmark
        bottomBar.updateBottomBarTheme(readerTheme, hasBookmark)
    }

    override fun showThankYouForReading() {
        // The tag lookup stops a second thank-you dialog from stacking on one already shown.
        if (supportFragmentManager.findFragmentByTag(ThankYouForReadingFragment.TAG) == null) {
            ThankYouForReadingFragment.newInstance(issueInformation)
                .show(supportFragmentManager, ThankYouForReadingFragment.TAG)
        }
    }

    override fun showTextTools() {
        showBars()
        // Opens in TEXT mode. The switch to page view is offered only when PDF mode is enabled in
        // the configuration, and the Listen button only when text to speech is enabled.
        textToolsDialog = TextToolsDialogFragment.newInstance(readerTheme, readerFontSize, ReadMode.TEXT,
            currentBrightness, CalnovoPro.sdk().configuration.isPdfModeEnabled, CalnovoPro.sdk().preferences.isTTSEnabled)
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun trackOnTextToolsClicked() {
        val parameters = HashMap<String, String>()
        parameters[getString(R.string.zsdk_an_param_publication_id)] = issueInformation.publicationId.toString()
        parameters[getString(R.string.zsdk_an_param_issue_id)] = issueInformation.issueId.toString()
        // ReadMode.TEXT.toString() is the enum name, so the parameter value is "TEXT".
        parameters[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.TEXT.toString()
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_click_text_tools), parameters)
    }

    override fun onTextToolsClicked() {
        htmlReaderPresenter.onTextToolsClicked()
    }

    override fun onBookmarkClicked() {
        htmlReaderPresenter.onBookmarkClicked(viewPager.currentItem)
    }

    override fun onTableOfContentsClicked() {
        // Not offered in this reader.
    }

    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        // Both the bottom bar and the text tools dialog, which gets this activity as its listener,
        // call this one override. The modes are ignored: the presenter is only told the current
        // page position.
        htmlReaderPresenter.onSwitchToPdfMode(viewPager.currentItem)
    }

    override fun onClickMenuHowToNavigate() {
        startActivity(Intent(this, HowToNavigateActivity::class.java))
    }

    override fun trackActionAdIsShown(issueInformation: IssueInformation) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // -1 lies outside the 0 to 100 range of the text tools' brightness bar, which would show a
        // negative value as 0.
        htmlReaderPresenter.saveScreenBrightnessValue(-1)
    }
}
