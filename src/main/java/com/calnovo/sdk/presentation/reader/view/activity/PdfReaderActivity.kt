/*
 * Drives the page reader's views for PdfReaderContract. onCreate binds the views, injects the
 * presenter with the base class's issueInformation, and asks it to load pages. A page count
 * arrives through showPages. Each pager page or thumbnail that gets built then requests its bitmap
 * by position, and showPage and showThumbnail later find the ImageView by its position tag and
 * fill it. Bottom-bar, story-list and text-tools events go straight to the presenter, and state
 * comes back through the View methods for bookmark, stories, brightness and title. Bar visibility
 * follows the toolbar, and the thumbnail strip also needs thumbnailsShown.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPdfReaderComponent
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.OnClickStoryItemListener
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageView
import com.calnovo.sdk.presentation.reader.view.custom.SwitchToTextModeDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import javax.inject.Inject

internal val TAG = PdfReaderActivity::class.java.simpleName
const val EXTRA_LAST_ORIENTATION = "extra_last_orientation"

/**
 * The page reader of a downloaded issue (EXTRA_ISSUE_INFORMATION), opened on the page last read.
 * Each page fills the pager; the stories that start on the page shown open in the text reader, as
 * does the page's story when the user switches to text mode; the bottom bar bookmarks the page and
 * opens the text tools. With thumbnail navigation on, a strip of page thumbnails shows with the bars
 * and a tap on one turns to its page.
 */
class PdfReaderActivity : BaseReaderActivity(), PdfReaderContract.View, ReaderBottomBar.BottomBarListeners,
    TextToolsDialogFragment.TextToolsDialogListener, OnClickStoryItemListener,
    SwitchToTextModeDialogFragment.SwitchToTextModeActionsListener {

    @Inject
    lateinit var presenter: PdfReaderContract.ViewActions

    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var storiesOnPage: StoriesAvailableOnPageView
    private lateinit var bottomBar: ReaderBottomBar
    private lateinit var thumbnails: RecyclerView
    /**
     * Whether the thumbnail strip is switched on; toggleBars consults it, so the strip stays GONE
     * while this is false.
     */
    private var thumbnailsShown = false

    /**
     * True for this reader; onClickMenuHowToNavigate below opens HowToNavigateActivity.
     */
    override var showMenuHowToNavigate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zsdk_activity_pdf_reader)
        // requireViewById throws if an id is missing from the layout, so every lateinit view is
        // set before anything below uses it.
        toolbar = requireViewById(R.id.toolbar)
        viewPager = requireViewById(R.id.viewpager)
        storiesOnPage = requireViewById(R.id.stories_on_page)
        bottomBar = requireViewById(R.id.bottom_bar)
        thumbnails = requireViewById(R.id.thumbnail_nav_cont)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Injection uses issueInformation from the base class and must finish before the listeners
        // and loadPages below call the presenter.
        DaggerPdfReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .pdfReaderModule(PdfReaderModule(this, issueInformation))
            .build()
            .inject(this)
        bottomBar.setElements(false, true, true, true)
        // Labels the read-mode button for the text view, the mode that onReaderModeChanged offers
        // to switch to.
        bottomBar.readModeButton.setText(R.string.zsdk_text_view)
        bottomBar.setElementsListeners(this)
        storiesOnPage.setOnClickStoryItemListener(this)
        // Every page change reaches the presenter with the new position, including changes made by
        // showPageAtPosition and by thumbnail taps when they move the current item.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
        })
        presenter.loadPages()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun setTitle(publicationName: String, issueName: String) {
        supportActionBar?.title = publicationName
        supportActionBar?.subtitle = issueName
    }

    /**
     * Shared by both adapters as their item count; it is 0 until the first showPages.
     */
    private var pageCount = 0

    // Pages that join later keep the adapter, so the page shown stays.
    override fun showPages(pageCount: Int) {
        this.pageCount = pageCount
        thumbnails.adapter?.notifyDataSetChanged()
        // On later calls this early return keeps both existing adapters. On the first call
        // thumbnails.adapter is still null, so the notify above does nothing and both adapters are
        // built below. For example, showPages(10) followed by showPages(24) keeps the current item
        // while both lists grow to 24.
        viewPager.adapter?.let { return it.notifyDataSetChanged() }
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = this@PdfReaderActivity.pageCount

            // This is an identity check, since instantiateItem returns the ImageView itself as the
            // page key.
            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(this@PdfReaderActivity).apply {
                    tag = position
                    adjustViewBounds = true
                    setOnClickListener { toggleBars() }
                    container.addView(this)
                    presenter.loadPage(position, resources.displayMetrics.widthPixels)
                }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // Once a page is removed, a bitmap that arrives for its position finds no view and
                // is dropped by showPage.
                container.removeView(item as View)
            }
        }
        // The thumbnail width is 64 dp in pixels, e.g. 128 at density 2.0. It sets both the item
        // width and the size requested from the presenter.
        val width = (64 * resources.displayMetrics.density).toInt()
        thumbnails.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = this@PdfReaderActivity.pageCount

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ImageView).apply {
                    tag = position
                    // Holders are reused, so the old bitmap is cleared and the tag reset before
                    // the new thumbnail is requested; a late bitmap for the previous position then
                    // no longer matches this view.
                    setImageBitmap(null)
                    setOnClickListener { viewPager.currentItem = position }
                }
                presenter.loadThumbnail(position, width)
            }
        }
    }

    override fun showThumbnails(show: Boolean) {
        thumbnailsShown = show
        // The strip copies the toolbar's current visibility, so switching it on while the bars are
        // hidden keeps it hidden until the next toggle.
        thumbnails.visibility = if (show) toolbar.visibility else View.GONE
    }

    override fun showThumbnail(position: Int, page: Bitmap) {
        // A null lookup means no item with that position is built right now, and the bitmap is
        // dropped; showPage below works the same way for the pager.
        thumbnails.findViewWithTag<ImageView>(position)?.setImageBitmap(page)
    }

    private fun toggleBars() {
        // The toolbar's visibility decides the new state for all three bars, which keeps them in
        // step.
        val visibility = if (toolbar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        toolbar.visibility = visibility
        bottomBar.visibility = visibility
        thumbnails.visibility = if (thumbnailsShown) visibility else View.GONE
    }

    override fun showPageAtPosition(position: Int) {
        viewPager.currentItem = position
    }

    override fun showPage(position: Int, page: Bitmap) {
        viewPager.findViewWithTag<ImageView>(position)?.setImageBitmap(page)
    }

    override fun updateBookmarkState(hasBookmark: Boolean) {
        // The flag is stored in the base class field, then the bottom bar is redrawn with the
        // current theme and bookmark state.
        currentPageHasBookmarks = hasBookmark
        bottomBar.updateBottomBarTheme(readerTheme, hasBookmark)
    }

    override fun showStoriesOnPage(stories: List<StoriesAvailableOnPageViewItem>) {
        storiesOnPage.show(stories)
        storiesOnPage.visibility = View.VISIBLE
    }

    override fun hideStoriesOnPage() {
        storiesOnPage.visibility = View.GONE
    }

    override fun showTextTools(readerTheme: ReaderTheme, fontSize: ReaderFontSize, screenBrightness: Int,
                               showTextMode: Boolean) {
        // Passes ReadMode.PDF and the presenter's showTextMode flag; the text-to-speech argument
        // is false in this reader.
        textToolsDialog = TextToolsDialogFragment.newInstance(readerTheme, fontSize, ReadMode.PDF, screenBrightness,
            showTextMode, false)
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun changeScreenBrightness(screenBrightness: Int) {
        applyScreenBrightness(screenBrightness)
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun onTableOfContentsClicked() {
        // Not offered in this reader.
    }

    override fun onBookmarkClicked() {
        presenter.onBookmarkClicked()
    }

    override fun onTextToolsClicked() {
        presenter.onTextToolsClicked()
    }

    /**
     * From the bottom bar or the text tools: asks before leaving for the text reader.
     */
    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        // The mode arguments are not read. Every call shows the same dialog, and the switch only
        // goes ahead when the dialog calls onSwitchToTextModeClicked.
        SwitchToTextModeDialogFragment.newInstance().also {
            it.setSwitchToTextModeActionsListener(this)
            it.show(supportFragmentManager, SwitchToTextModeDialogFragment.TAG)
        }
    }

    override fun onSwitchToTextModeClicked() {
        presenter.onSwitchToTextModeClicked()
    }

    override fun onClickStoryItem(storyId: Int, view: View) {
        presenter.onStoryClicked(storyId)
    }

    override fun onClickOtherStories(stories: List<StoriesAvailableOnPageViewItem>?, view: View) {
        // Only the first story in the list is opened; a null or empty list does nothing.
        stories?.firstOrNull()?.let { presenter.onStoryClicked(it.storyId) }
    }

    override fun onFontSizeChanged(currentSize: ReaderFontSize, newSize: ReaderFontSize) {
        presenter.onFontSizeChanged(newSize)
    }

    override fun onReaderThemeChanged(currentTheme: ReaderTheme, newTheme: ReaderTheme) {
        // The theme is stored before the presenter is told, so a later updateBookmarkState redraws
        // the bar with the new theme.
        readerTheme = newTheme
        presenter.onReaderThemeChanged(newTheme)
    }

    override fun onScreenBrightnessChanged(screenBrightness: Int) {
        presenter.onScreenBrightnessChanged(screenBrightness)
    }

    override fun onTextToSpeechClicked() {
        // Not offered in this reader.
    }

    override fun onClickMenuHowToNavigate() {
        startActivity(Intent(this, HowToNavigateActivity::class.java))
    }

    override fun trackActionAdIsShown(issueInformation: IssueInformation) {
    }

    override fun onLightThemeSelected() {
        // Each theme handler hands the bottom bar and toolbar to the base class overload of the
        // same name.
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
