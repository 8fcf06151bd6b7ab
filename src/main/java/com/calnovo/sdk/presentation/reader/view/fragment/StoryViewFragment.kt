/*
 * Shows one story page of a reader in a web view, built by the factory from a parcelled story plus
 * its position and page count. onCreate injects the presenter and hands it the story, and onResume
 * asks it to load. The presenter then drives the page back through the View contract: loading
 * state, article URL, theme, font size and the conversion box. Theme, font and story-available
 * events arrive over the default EventBus only between onStart and onStop. The host activity must
 * implement HtmlReaderActivityInterface and may also implement FeaturedArticleReaderInterface.
 * Analytics events are sent when the conversion box opens, closes or navigates, and when a
 * hyperlink is clicked.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.tracking.AnalyticsTracker
import app.ui.extensions.setGone
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.ConversionBoxView
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.activity.FeaturedArticleReaderInterface
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys written by the factory and read back in getExtras, so the two must stay in sync.
 */
private const val ARG_STORY = "ARG_STORY"
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"

/**
 * Passes values through arguments rather than the constructor, so they are still there when the
 * system recreates the fragment.
 */
internal fun newInstanceOfStoryViewFragment(
    position: Int,
    totalPages: Int,
    story: BaseStoryViewItem
) = StoryViewFragment().apply {
    arguments = Bundle().apply {
        putParcelable(ARG_STORY, story)
        putInt(ARG_POSITION, position)
        putInt(ARG_TOTAL_PAGES, totalPages)
    }
}

@Suppress("TooManyFunctions", "NestedClass")
internal class StoryViewFragment : Fragment(), StoryViewContract.View {

    /**
     * Set by setupComponent during onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: StoryViewPresenter

    /**
     * Filled in getExtras; without arguments these keep 0 and null.
     */
    private var totalPages: Int = 0
    private var htmlReaderInterface: HtmlReaderActivityInterface? = null
    private var featuredArticleReaderInterface: FeaturedArticleReaderInterface? = null
    private var story: BaseStoryViewItem? = null
    private var position: Int = 0
    /**
     * Non-null only from showConversionBox until onWebViewClicked removes it.
     */
    private var conversionBoxView: ConversionBoxView? = null
    /**
     * Looks the view up on every access, and view!! throws if called before onCreateView or after
     * the view is destroyed; the nullable type only covers a missing id.
     */
    private val reader_webview: ReaderWebView?
        get() = view!!.findViewById<ReaderWebView>(R.id.reader_webview)
    private val progress_bar: ProgressBar?
        get() = view!!.findViewById<ProgressBar>(R.id.progress_bar)

    override val screenOrientation: Int
        get() = resources.configuration.orientation

    override val currentStoryIndex: Int
        get() = position

    /**
     * context!! throws if the fragment is detached when this is read.
     */
    override val isTablet: Boolean
        get() = UIUtilsSDK.isTablet(context!!)

    override val readerDeviceType: String
        get() = UIUtilsSDK.getReaderDeviceType(context)

    override val readerOrientation: String
        get() = UIUtilsSDK.getReaderOrientation(context)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.zsdk_fragment_story_view, container, false)

    /**
     * The order matters: the presenter must be injected and the story read from arguments before
     * it is handed over. The story may still be null if no arguments were set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        getExtras()
        presenter.setStoryViewItem(story)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores the web view state that onSaveInstanceState stored in the same bundle; this
        // callback runs after onCreateView, so the view exists.
        savedInstanceState?.let {
            view!!.findViewById<ReaderWebView>(R.id.reader_webview).restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view may already be gone when state is saved, so the lookup is optional here.
        view?.findViewById<ReaderWebView>(R.id.reader_webview)?.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the host references so the fragment no longer points at the activity.
        htmlReaderInterface = null
        featuredArticleReaderInterface = null
    }

    private fun getExtras() {
        arguments?.let {
            story = it.getParcelable(ARG_STORY)
            position = it.getInt(ARG_POSITION)
            totalPages = it.getInt(ARG_TOTAL_PAGES)
        }
    }

    /**
     * viewMode is a color resource id; it is resolved once per view and applied to both the
     * background layout and the web view.
     */
    override fun setViewsViewMode(viewMode: Int) {
        view!!.findViewById<RelativeLayout>(R.id.rl_background).setBackgroundColor(
            ContextCompat.getColor(
                context!!, viewMode
            )
        )
        view!!.findViewById<WebView>(R.id.reader_webview).setBackgroundColor(
            ContextCompat.getColor(
                context!!, viewMode
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the host exists, since the click handler and web view listener need both the
        // view and the presenter.
        setViews()
    }

    // Before API 23 only onAttach(Activity) is called, so the context is attached here
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The version check keeps onAttachToContext from running twice when both attach overloads
        // fire.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onScrollHtmlBody() {
        htmlReaderInterface?.onReaderScrolled()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with unregister in onStop, so the subscriber methods below only receive events
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returning from the background, not only on first
        // display.
        presenter.loadStory()
    }

    private fun onAttachToContext(context: Context) {
        try {
            // The cast throws if the host lacks the interface, rethrown with an explanatory
            // message; the featured interface is optional and stays null when absent.
            htmlReaderInterface = context as HtmlReaderActivityInterface
            if (context is FeaturedArticleReaderInterface) {
                featuredArticleReaderInterface = context
            }
        } catch (cce: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }

    }

    private fun setViews() {
        view!!.findViewById<View>(R.id.rl_background).setOnClickListener {
            htmlReaderInterface?.onActionUp()
        }
        // The presenter becomes the web view's listener, so web view callbacks such as scrolling
        // and clicks reach it directly.
        reader_webview!!.setReaderWebViewListener(presenter)
    }

    private fun setupComponent() {
        DaggerReaderStoryComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .readerStoryModule(ReaderStoryModule(this))
            .build()
            .inject(this)
    }

    override fun loadStory(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
        // The safe call skips only a missing web view; a missing fragment view still throws inside
        // the getter.
        reader_webview?.loadArticle(url, viewMode, fontSize)
    }

    override fun changeViewMode(newViewMode: ReaderTheme, oldViewMode: ReaderTheme) {
        reader_webview!!.changeViewMode(newViewMode)
    }

    override fun changeFontSize(newFontSize: ReaderFontSize) {
        reader_webview!!.changeFontSize(newFontSize)
    }

    override fun showLoading() {
        // The web view is made invisible, not gone, so it keeps its layout while the progress bar
        // shows.
        progress_bar?.setVisible()
        reader_webview?.setInvisible()
    }

    override fun hideLoading() {
        progress_bar?.setGone()
        reader_webview?.setVisible()
    }

    override fun showUnexpectedError() {
        // Skips the toast when the fragment is not added, since activity would then be null.
        if (isAdded) {
            Toast.makeText(activity, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showConversionBox() {
        if (activity != null) {
            // Only a StoryFeaturedViewItem gets a box; for any other story type nothing is added.
            val featuredStoryInstance = story as? StoryFeaturedViewItem
            featuredStoryInstance?.let { conversionItem ->
                conversionBoxView = ConversionBoxView(activity!!.applicationContext)
                conversionBoxView?.setData(conversionItem)
                conversionBoxView?.setViewMode(reader_webview!!.getViewMode())
                conversionBoxView?.setOnConversionBoxListener(object : ConversionBoxView.OnConversionBoxListener {
                    override fun onConversionBoxClosed() {
                        trackConversionBoxClose(conversionItem)
                    }

                    override fun onNavigateClicked() {
                        conversionBoxView?.hide()
                        trackConversionBoxIssueProfile(conversionItem)
                        // Navigation happens only when the host implements the featured interface;
                        // the box is hidden and the click tracked either way.
                        if (featuredArticleReaderInterface != null) {
                            featuredArticleReaderInterface?.clickOnNavigateToIssueProfile()
                        }
                    }
                })
                view!!.findViewById<RelativeLayout>(R.id.rl_background).addView(conversionBoxView)
                conversionBoxView?.show()
            }
        }
    }

    /**
     * Takes all ids and names from the passed story and sends a plain event, not a navigation one.
     */
    override fun trackConversionBoxOpened(story: StoryFeaturedViewItem) {
        val publicationId = story.publicationId.toString()
        val issueId = story.issueId.toString()
        val articleId = story.storyId.toString()
        val articleName = story.articleName
        val publicationName = story.publicationName
        val eventName = getString(R.string.zsdk_an_event_conversion_box_open)
        trackConversionBoxEvent(
            publicationId,
            issueId,
            articleId,
            articleName,
            publicationName,
            eventName,
            false
        )
    }

    override fun trackConversionBoxClose(story: StoryFeaturedViewItem) {
        // Ids come from this fragment's story and names from the passed story; if this.story is
        // null, no event is sent.
        this.story?.let {
            val publicationId = it.publicationId.toString()
            val issueId = it.issueId.toString()
            val articleId = it.storyId.toString()
            val articleName = story.articleName
            val publicationName = story.publicationName
            val eventName = getString(R.string.zsdk_an_action_conversion_box_close)
            trackConversionBoxEvent(
                publicationId,
                issueId,
                articleId,
                articleName,
                publicationName,
                eventName,
                false
            )
        }
    }

    /**
     * Same field mix as the close event, but sent as a navigation event.
     */
    override fun trackConversionBoxIssueProfile(story: StoryFeaturedViewItem) {
        this.story?.let {
            val publicationId = it.publicationId.toString()
            val issueId = it.issueId.toString()
            val articleId = it.storyId.toString()
            val articleName = story.articleName
            val publicationName = story.publicationName
            val eventName = getString(R.string.zsdk_an_click_conversion_box_issue_profile)
            trackConversionBoxEvent(
                publicationId,
                issueId,
                articleId,
                articleName,
                publicationName,
                eventName,
                true
            )
        }
    }

    /**
     * Builds the parameter map with keys from string resources. isNavigation picks the tracker
     * call: the open and close events pass false and go to trackEvent, while issue profile passes
     * true and goes to trackNavigationEvent.
     */
    private fun trackConversionBoxEvent(
        publicationId: String,
        issueId: String,
        articleId: String,
        articleName: String,
        publicationName: String,
        eventName: String,
        isNavigation: Boolean
    ) {
        val data = HashMap<String, String>()
        data[getString(R.string.zsdk_an_param_publication_id)] = publicationId
        data[getString(R.string.zsdk_an_param_issue_id)] = issueId
        data[getString(R.string.zsdk_an_param_article_id)] = articleId
        data[getString(R.string.zsdk_an_param_article_name)] = articleName
        data[getString(R.string.zsdk_an_param_publication_name)] = publicationName

        if (isNavigation) {
            AnalyticsTracker.trackNavigationEvent(eventName, data)
        } else {
            AnalyticsTracker.trackEvent(eventName, data)
        }
    }

    /**
     * Delivered on the main thread because the handlers touch the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeThemeModeEvent) {
        changeViewMode(event.newTheme, event.oldTheme)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeFontEvent) {
        changeFontSize(event.newFontSize)
    }

    /**
     * Acts only when publication, issue and story ids all match this page; an event for any other
     * story is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoryAvailable(event: StoryAvailableEvent) {
        story?.let {
            if (it.publicationId == event.publicationId && it.issueId == event.issueId && it.storyId == event.storyId) {
                // A StoryViewItem is marked completed before the reload, so the presenter sees the
                // updated flag when it loads again.
                if (it is StoryViewItem) {
                    it.isCompleted = true
                }
                presenter.loadStory()
            }
        }
    }

    override fun trackClickReaderHyperlink(
        story: BaseStoryViewItem,
        page: Int,
        url: String,
        readingMode: ReadMode,
        adPage: Boolean?
    ) {
        val data = HashMap<String, String>()
        data[getString(R.string.zsdk_an_param_issue_id)] = story.issueId.toString()
        data[getString(R.string.zsdk_an_param_publication_id)] = story.publicationId.toString()
        data[getString(R.string.zsdk_an_param_article_id)] = story.storyId.toString()
        data[getString(R.string.zsdk_an_param_page)] = page.toString()
        data[getString(R.string.zsdk_an_param_url)] = url
        data[getString(R.string.zsdk_an_param_reading_mode)] = readingMode.toString()
        // A null adPage is recorded as "false".
        data[getString(R.string.zsdk_an_param_AdPage)] = java.lang.Boolean.toString(adPage ?: false)
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_click_reader_hyperlink), data)
    }

    /**
     * Hides the box, detaches it from the layout and clears the field, so the next
     * showConversionBox builds a fresh one.
     */
    override fun onWebViewClicked() {
        htmlReaderInterface?.onActionUp()
        if (conversionBoxView != null) {
            conversionBoxView!!.hide()
            view!!.findViewById<RelativeLayout>(R.id.rl_background).removeView(conversionBoxView)
            conversionBoxView = null
        }
    }
}
