/*
 * Turns text tools input into presenter calls and turns presenter answers into shared state. The
 * dialog's callbacks go to getMainPresenter. changeFontSize and changeThemeMode store the value
 * and post it on the EventBus for the story pages. A tap toggles the toolbar and bottom bar, and
 * scrolling hides them. Views are found in onCreate and preferences are loaded in onPostCreate.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.core.tracking.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Base of the text readers that show stories one per page in a pager: the toolbar with the
 * publication and issue names, the bottom bar, the text tools and the reader theme. Subclasses
 * inject their presenter in setupComponent and give it through getMainPresenter.
 */
abstract class BaseHtmlReaderActivity : BaseReaderActivity(), BaseHtmlReaderContract.View,
    HtmlReaderActivityInterface, TextToolsDialogFragment.TextToolsDialogListener {

    /**
     * These are set by getViews during onCreate. Because they are lateinit, reading them earlier
     * throws.
     */
    protected lateinit var coordinatorLayout: CoordinatorLayout
    protected lateinit var viewPager: ViewPager
    protected lateinit var toolbar: Toolbar
    protected lateinit var bottomBar: ReaderBottomBar

    /**
     * These start at NORMAL and -1 until loadTextToolsPreferences or onScreenBrightnessChanged
     * sets them.
     */
    protected var readerFontSize: ReaderFontSize = ReaderFontSize.NORMAL
    protected var currentBrightness: Int = -1

    abstract fun setupComponent()

    /**
     * This is called on every forwarded action and in onPostCreate, so it must return an injected
     * presenter by then.
     */
    abstract fun getMainPresenter(): BaseHtmlReaderContract.ViewActions

    /**
     * The issue story on the current page, or null when the page holds another kind of story.
     */
    abstract fun getStory(): StoryViewItem?

    /**
     * Inflates the reader layout and finds its views.
     */
    open fun getViews() {
        // The layout must contain all four ids, because requireViewById throws when one is
        // missing. A subclass that overrides this must set the same four fields.
        setContentView(R.layout.zsdk_activity_html_reader_preview)
        coordinatorLayout = requireViewById(R.id.coordinatorLayout)
        viewPager = requireViewById(R.id.viewpager)
        toolbar = requireViewById(R.id.toolbar)
        bottomBar = requireViewById(R.id.bottom_bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
    }

    /**
     * Runs once the subclass has injected its presenter, so the saved text tools apply to the
     * first page shown.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getMainPresenter().loadViewMode()
    }

    protected fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The up arrow calls onBackPressed through the toolbar's own click listener.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The toolbar always gets the names. supportActionBar may be null, in which case the ?. calls
     * skip it.
     */
    override fun setTitle(publicationName: String, issueName: String) {
        toolbar.title = publicationName
        toolbar.subtitle = issueName
        supportActionBar?.title = publicationName
        supportActionBar?.subtitle = issueName
    }

    protected fun showBars() {
        toolbar.visibility = View.VISIBLE
        bottomBar.visibility = View.VISIBLE
    }

    protected fun hideBars() {
        toolbar.visibility = View.GONE
        bottomBar.visibility = View.GONE
    }

    override fun onActionUp() {
        // Only the toolbar's visibility decides. If it is VISIBLE, both bars hide; otherwise both
        // show. This also brings the two bars back in step if they differ.
        if (toolbar.visibility == View.VISIBLE) hideBars() else showBars()
    }

    override fun onReaderScrolled() {
        hideBars()
    }

    override fun loadTextToolsPreferences(fontSize: ReaderFontSize, readerTheme: ReaderTheme, screenBrightness: Int) {
        // This only stores the values and applies brightness. No events are posted, so open pages
        // are not told of the loaded size or theme by this call.
        readerFontSize = fontSize
        currentBrightness = screenBrightness
        this.readerTheme = readerTheme
        applyScreenBrightness(screenBrightness)
    }

    override fun changeFontSize(newSize: ReaderFontSize) {
        readerFontSize = newSize
        // The field is updated before the post, so it already matches the size that any subscriber
        // is told of.
        EventBus.getDefault().post(ChangeFontEvent(newSize))
    }

    override fun changeThemeMode(currentMode: ReaderTheme, newMode: ReaderTheme) {
        readerTheme = newMode
        // The event takes the new theme first and the old one second, the reverse of this method's
        // parameters.
        EventBus.getDefault().post(ChangeThemeModeEvent(newMode, currentMode))
    }

    override fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        // Nothing changes here. The activity's size and theme change only when changeFontSize or
        // changeThemeMode is called.
        getMainPresenter().onFontSizeChanged(currentSize, newSize)
    }

    override fun onReaderThemeChanged(currentTheme: ReaderTheme, newTheme: ReaderTheme) {
        getMainPresenter().onReaderThemeChanged(currentTheme, newTheme)
    }

    override fun onScreenBrightnessChanged(screenBrightness: Int) {
        // Unlike size and theme, brightness is stored and applied here at once, and only then
        // handed to the presenter to save.
        currentBrightness = screenBrightness
        applyScreenBrightness(screenBrightness)
        getMainPresenter().saveScreenBrightnessValue(screenBrightness)
    }

    override fun onTextToSpeechClicked() {
        getMainPresenter().onTextToSpeechClicked()
    }

    override fun trackChangeFontSize(publicationId: Int, issueId: Int, storyId: Int,
                                     currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        // Only the ids are sent; the old and new sizes are not part of the event.
        AnalyticsTracker.trackAction(getString(R.string.zsdk_an_action_change_font_size),
            trackingParams(publicationId, issueId, storyId))
    }

    override fun trackChangeMode(publicationId: Int, issueId: Int, storyId: Int,
                                 currentMode: ReaderTheme, newMode: ReaderTheme) {
        AnalyticsTracker.trackAction(getString(R.string.zsdk_an_action_explore_change_contrast_mode),
            trackingParams(publicationId, issueId, storyId))
    }

    /**
     * Keys come from string resources and ids are sent as text; for example, publicationId 12
     * becomes "12".
     */
    private fun trackingParams(publicationId: Int, issueId: Int, storyId: Int) = hashMapOf(
        getString(R.string.zsdk_an_param_publication_id) to publicationId.toString(),
        getString(R.string.zsdk_an_param_issue_id) to issueId.toString(),
        getString(R.string.zsdk_an_param_article_id) to storyId.toString()
    )

    override fun onLightThemeSelected() {
        onLightThemeSelected(bottomBar, toolbar)
    }

    override fun onSepiaThemeSelected() {
        onSepiaThemeSelected(bottomBar, toolbar)
    }

    override fun onGreyThemeSelected() {
        onGreyThemeSelected(bottomBar, toolbar)
    }

    override fun onDarkThemeSelected() {
        onDarkThemeSelected(bottomBar, toolbar)
    }
}
