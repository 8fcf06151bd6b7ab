/*
 * Displays one featured article in an HTML reader, pairing a Dagger-injected presenter with a view
 * pager of story fragments and a bottom bar. On creation the activity builds its component, asks
 * the presenter to load stories, and loadStories(list) installs the pager adapter that getStory
 * later reads. The FeaturedArticleInformation read from the intent feeds injection, analytics,
 * sharing and the conversion-box callback. Text-tools taps go to the presenter, while
 * showTextTools and trackOnTextToolsClicked open the dialog and log the event, always in text
 * mode.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlFeaturedArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import javax.inject.Inject

class HtmlFeaturedArticleReaderActivity : BaseHtmlReaderActivity(), ReaderBottomBar.BottomBarListeners,
    FeaturedArticleReaderInterface {

    /**
     * Set only by inject(this) in setupComponent, so any use before that throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var htmlFeaturedArticleReaderPresenter: BaseHtmlReaderContract.ViewActions

    /**
     * Assigned in getExtras. The tracking methods and clickOnNavigateToIssueProfile check
     * isInitialized first and do nothing while it is unset.
     */
    private lateinit var featuredArticleInformation: FeaturedArticleInformation

    override var showMenuShare = true

    private fun loadStories() {
        htmlFeaturedArticleReaderPresenter.loadStories()
    }

    private fun setUpBottomBar() {
        bottomBar.setElements(false, false, true, false)
        bottomBar.setElementsListeners(this)
    }

    private fun trackOpenExploreArticle() {
        // Without this guard, reading the unset lateinit field would throw instead of just
        // skipping the analytics call.
        if (::featuredArticleInformation.isInitialized) {
            val parameters = HashMap<String, String>()
            parameters[getString(R.string.an_param_article_id)] = featuredArticleInformation.storyId.toString()
            parameters[getString(R.string.an_param_issue_id)] = featuredArticleInformation.issueId.toString()
            parameters[getString(R.string.an_param_publication_id)] = featuredArticleInformation.publicationId.toString()
            AnalyticsTracker.trackAction(getString(R.string.zsdk_an_action_reader_explore_opening), parameters)
        }
    }

    override fun clickOnNavigateToIssueProfile() {
        if (::featuredArticleInformation.isInitialized) {
            // The safe call makes the click a no-op when no conversion-box listener is registered.
            CalnovoPro.sdk().preferences.conversionBoxActionListener
                ?.onConversionBoxClicked(this, featuredArticleInformation)
        }
    }

    override fun getExtras() {
        val bundle: Bundle? = intent.extras
        // The field is assigned only when the bundle exists and holds the key. Otherwise it stays
        // uninitialized. The !! throws if the key is present but its value reads back as null.
        if (bundle != null && intent.hasExtra("EXTRA_FEATURED_ARTICLE_INFORMATION")) {
            featuredArticleInformation =
                bundle.getParcelable<FeaturedArticleInformation>("EXTRA_FEATURED_ARTICLE_INFORMATION")!!
        }
    }

    override fun getMainPresenter(): BaseHtmlReaderContract.ViewActions = htmlFeaturedArticleReaderPresenter

    override fun getStory(): StoryViewItem? {
        // The adapter has this type only after loadStories(list) has installed it, so before that
        // this returns null. With currentItem 2 it returns the adapter's story at position 2.
        if (viewPager.adapter is HtmlReaderFragmentPagerAdapter) {
            val htmlReaderAdapter = viewPager.adapter as HtmlReaderFragmentPagerAdapter
            return htmlReaderAdapter.getStory(viewPager.currentItem)
        }
        return null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed(), so the presenter receives -1 while the activity
        // is already finishing.
        htmlFeaturedArticleReaderPresenter.saveScreenBrightnessValue(-1)
    }

    override fun onClickMenuShare() {
        // The share payload is copied field by field from the article information, with no use of
        // the currently paged story.
        val data = ShareArticleData(
            featuredArticleInformation.articleName,
            featuredArticleInformation.issueName,
            featuredArticleInformation.publicationName,
            featuredArticleInformation.publicationId,
            featuredArticleInformation.issueId,
            featuredArticleInformation.storyId,
            featuredArticleInformation.articleThumbnail
        )
        // Nothing happens when no share listener is registered.
        CalnovoPro.sdk().preferences.shareActionListener?.onShareArticleClick(this, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because loadStories calls the injected presenter. Building the
        // module also reads featuredArticleInformation, so that field must already be set here.
        setupComponent()
        loadStories()
        // The open-article analytics fire only when errorInReader reports no error for this saved
        // state.
        if (!errorInReader(savedInstanceState)) {
            trackOpenExploreArticle()
        }
        setupToolbar()
        setUpBottomBar()
    }

    override fun onTextToolsClicked() {
        htmlFeaturedArticleReaderPresenter.onTextToolsClicked()
    }

    override fun setupComponent() {
        DaggerHtmlFeaturedArticleReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .htmlFeaturedArticleReaderModule(HtmlFeaturedArticleReaderModule(this, featuredArticleInformation))
            .build()
            .inject(this)
    }

    override fun showTextTools() {
        // The bars are shown before the dialog opens so they are visible alongside it.
        showBars()
        // The dialog starts from the activity's current theme, font size and brightness, with the
        // mode fixed to TEXT. The text-to-speech flag comes from SDK preferences.
        textToolsDialog = TextToolsDialogFragment.newInstance(
            readerTheme,
            readerFontSize,
            ReadMode.TEXT,
            currentBrightness, // brightness
            false,
            CalnovoPro.sdk().preferences.isTTSEnabled // text to speech
        )
        // Registering this activity as listener routes the dialog's changes back here.
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun trackOnTextToolsClicked() {
        if (::featuredArticleInformation.isInitialized) {
            val parameters = HashMap<String, String>()
            parameters[getString(R.string.an_param_article_id)] = featuredArticleInformation.storyId.toString()
            parameters[getString(R.string.an_param_issue_id)] = featuredArticleInformation.issueId.toString()
            parameters[getString(R.string.an_param_publication_id)] = featuredArticleInformation.publicationId.toString()
            // The reading mode is always logged as TEXT, matching the mode the dialog is opened
            // with.
            parameters[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.TEXT.toString()
            AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_click_text_tools), parameters)
        }
    }

    override fun loadStories(storyViewItemList: ArrayList<BaseStoryViewItem>) {
        // Each call replaces the adapter with a new one built over the given list, so getStory
        // indexes into the latest list.
        viewPager.adapter = HtmlReaderFragmentPagerAdapter(getSupportFragmentManager(), storyViewItemList)
    }

    override fun onTableOfContentsClicked() {
        // Unused option
    }

    override fun onBookmarkClicked() {
        // Unused option
    }

    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        // Unused option
    }

    override fun trackActionAdIsShown(issueInformation: IssueInformation) {
    }
}
