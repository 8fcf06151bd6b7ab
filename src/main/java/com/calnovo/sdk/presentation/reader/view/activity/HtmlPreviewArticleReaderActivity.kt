/*
 * Shows a paywalled article preview in the HTML reader: the stories load into a pager, and an
 * unlock banner names the publication and issue and offers a button that hands off to the host
 * app's conversion listener. getExtras must put the IssueTocInformation in place before
 * setupComponent, which passes it to the Dagger module that supplies the presenter. onCreate then
 * sets up the bottom bar, asks the presenter for stories, shows the banner and reports the paywall
 * view. The presenter answers through loadStories and showTextTools. Theme callbacks let the base
 * class apply its theme first, then recolour the banner, spacer and lock icon to match.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlPreviewArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.utils.TintUtils
import app.core.tracking.AnalyticsTracker.Analytics
import javax.inject.Inject

class HtmlPreviewArticleReaderActivity : BaseHtmlReaderActivity(),
    BaseHtmlReaderContract.View, ReaderBottomBar.BottomBarListeners {

    /**
     * Injected by setupComponent; every call that reaches it, including through getMainPresenter,
     * must come after injection or the lateinit access throws.
     */
    @Inject
    lateinit var htmlPreviewArticleReaderPresenter: HtmlPreviewArticleContract.ViewActions

    /**
     * Set only by getExtras from the EXTRA_PREVIEW_ARTICLE_INFORMATION extra; read by the Dagger
     * module, the unlock banner and both analytics maps.
     */
    private lateinit var issueTocInformation: IssueTocInformation

    override fun setupComponent() {
        // Reads issueTocInformation while building the module, so getExtras must already have set
        // it; otherwise Kotlin throws UninitializedPropertyAccessException here.
        val builder = DaggerHtmlPreviewArticleReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)

        builder
            .htmlPreviewArticleReaderModule(
                HtmlPreviewArticleReaderModule(this, issueTocInformation)
            )
            .build()
            .inject(this)
    }

    override fun getExtras() {
        // With no extras, or without this key, nothing is assigned and the field stays
        // uninitialized.
        if (intent.extras != null) {
            if (intent.hasExtra("EXTRA_PREVIEW_ARTICLE_INFORMATION")) {
                val extras: Bundle? = intent.extras
                // A present key whose parcelable comes back null throws NullPointerException
                // instead of leaving the field unset.
                issueTocInformation = extras?.getParcelable<IssueTocInformation>("EXTRA_PREVIEW_ARTICLE_INFORMATION") ?:
                        throw NullPointerException()
            }
        }
    }

    /**
     * Binds the base class's view fields to the preview layout, which also holds the unlock banner
     * views used below.
     */
    override fun getViews() {
        setContentView(R.layout.zsdk_activity_html_reader_preview)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        viewPager = findViewById(R.id.viewpager)
        toolbar = findViewById(R.id.toolbar)
        bottomBar = findViewById(R.id.bottom_bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupComponent comes first because loadContent and trackEventPaywall call the injected
        // presenter; showUnlockMessage reads the issueTocInformation that getExtras set.
        setupComponent()
        setupToolbar()
        setUpBottomBar()
        loadContent()
        showUnlockMessage()
        trackEventPaywall()
    }

    private fun loadContent() {
        htmlPreviewArticleReaderPresenter.loadStories()
    }

    private fun setUpBottomBar() {
        // Of the bar callbacks in this activity, only onTextToolsClicked does any work; the
        // bookmark, table of contents and reader mode handlers below are empty.
        bottomBar.setElements(false, false, true, false)
        bottomBar.setElementsListeners(this)
    }

    private fun showUnlockMessage() {
        findViewById<View>(R.id.article_preview_unlock).visibility = View.VISIBLE
        // The string resource is filled with the publication name first and the issue name second.
        findViewById<TextView>(R.id.preview_access_text).text =
            getString(R.string.article_preview_text,
                issueTocInformation.publicationName,
                issueTocInformation.issueName
            )
        findViewById<TextView>(R.id.preview_access_text).visibility = View.VISIBLE

        val unlockButton: Button = findViewById(R.id.unlock_full_access_button)
        // The tap is tracked first. Then the host app's paywall listener from the SDK preferences
        // receives this activity and the article; with no listener set, the safe call skips it.
        // The activity finishes in both cases.
        unlockButton.setOnClickListener {
            trackPaywallConversionButtonClicked(issueTocInformation)
            val preferences = CalnovoPro.sdk().preferences
            preferences.paywallConversionButtonListener?.onPaywallConversionButtonClicked(
                this,
                issueTocInformation)
            finish()
        }
    }

    /**
     * The base reader works through this contract, so it gets the same presenter instance that
     * setupComponent injected.
     */
    override fun getMainPresenter(): BaseHtmlReaderContract.ViewActions = htmlPreviewArticleReaderPresenter

    @Suppress("EmptyFunctionBlock")
    override fun onBookmarkClicked() {
    }

    override fun onTextToolsClicked() {
        htmlPreviewArticleReaderPresenter.onTextToolsClicked()
    }

    @Suppress("EmptyFunctionBlock")
    override fun onTableOfContentsClicked() {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
    }

    @Suppress("EmptyFunctionBlock")
    override fun trackActionAdIsShown(issueInformation: IssueInformation) {
    }

    /**
     * Each changeTo…Theme method recolours the same four preview elements for one reader theme:
     * the banner gradient, the banner text, the space_to_scroll spacer and the lock icon, which is
     * tinted with the text colour. Any view that is not found is skipped by the safe calls.
     */
    private fun changeToLightTheme() {
        val monthlyIssueItemView: View? = findViewById(R.id.article_preview_unlock)
        monthlyIssueItemView?.setBackgroundResource(R.drawable.article_preview_unlock_view_background_gradient)

        val textOffer: TextView? = findViewById(R.id.preview_access_text)
        textOffer?.setTextColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity, R.color
            .zsdk_article_preview_unlock_text_light_mode))
        val spaceToScroll: View? = findViewById(R.id.space_to_scroll)
        spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity,
            android.R.color.white))
        tintIcon(R.color.zsdk_article_preview_unlock_text_light_mode)
    }

    private fun changeToDarkTheme() {
        val monthlyIssueItemView: View? = findViewById(R.id.article_preview_unlock)
        monthlyIssueItemView?.setBackgroundResource(R.drawable.article_preview_unlock_view_background_gradient_dark)

        val textOffer: TextView? = findViewById(R.id.preview_access_text)
        textOffer?.setTextColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity, R.color
            .zsdk_article_preview_unlock_text_dark_mode))
        val spaceToScroll: View? = findViewById(R.id.space_to_scroll)
        spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity, R
            .color.zsdk_dark_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_dark_mode)
    }

    private fun changeToGreyTheme() {
        val monthlyIssueItemView: View? = findViewById(R.id.article_preview_unlock)
        monthlyIssueItemView?.setBackgroundResource(R.drawable.article_preview_unlock_view_background_gradient_grey)

        val textOffer: TextView? = findViewById(R.id.preview_access_text)
        textOffer?.setTextColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity, R.color
            .zsdk_article_preview_unlock_text_grey_mode))
        val spaceToScroll: View? = findViewById(R.id.space_to_scroll)
        spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity,
            R.color.zsdk_grey_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_grey_mode)
    }

    private fun changeToSepiaTheme() {
        val monthlyIssueItemView: View? = findViewById(R.id.article_preview_unlock)
        monthlyIssueItemView?.setBackgroundResource(R.drawable.article_preview_unlock_view_background_gradient_sepia)

        val textPreviewAccess: TextView? = findViewById(R.id.preview_access_text)
        textPreviewAccess?.setTextColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity, R.color
            .zsdk_article_preview_unlock_text_sepia_mode))
        val spaceToScroll: View? = findViewById(R.id.space_to_scroll)
        spaceToScroll?.setBackgroundColor(ContextCompat.getColor(this@HtmlPreviewArticleReaderActivity,
            R.color.zsdk_sepia_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_sepia_mode)
    }

    override fun onLightThemeSelected() {
        // super runs first, so the base theme is applied and the preview colours are laid over it;
        // the three handlers below keep the same order.
        super.onLightThemeSelected()
        changeToLightTheme()
    }

    override fun onDarkThemeSelected() {
        super.onDarkThemeSelected()
        changeToDarkTheme()
    }

    override fun onGreyThemeSelected() {
        super.onGreyThemeSelected()
        changeToGreyTheme()
    }

    override fun onSepiaThemeSelected() {
        super.onSepiaThemeSelected()
        changeToSepiaTheme()
    }

    override fun showTextTools() {
        // Shows the bars before opening the dialog. The dialog gets the base class's current
        // theme, font size and brightness, ReadMode.TEXT, and the SDK's text-to-speech preference.
        showBars()
        textToolsDialog = (TextToolsDialogFragment.newInstance(readerTheme,
            readerFontSize, ReadMode.TEXT, currentBrightness, false,
            CalnovoPro.sdk().preferences.isTTSEnabled)
        )
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        // Each call installs a new adapter over the given list, replacing any earlier one.
        viewPager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
    }

    override fun getStory(): StoryViewItem? {
        // The safe cast gives null before loadStories has set an adapter; otherwise it returns the
        // story at the pager's current position.
        return (viewPager.adapter as? HtmlReaderFragmentPagerAdapter)?.getStory(viewPager.currentItem)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The brightness value goes to the presenter only after super.onBackPressed has handled
        // the navigation.
        htmlPreviewArticleReaderPresenter.saveScreenBrightnessValue(-1)
    }

    private fun tintIcon(color: Int) {
        // TintUtils may return null, in which case access_icon keeps its current image.
        val drawable = TintUtils().tintIcon(this, R.drawable.ic_lockicon, color)
        if (drawable != null) {
            findViewById<ImageView>(R.id.access_icon)?.setImageDrawable(drawable)
        }
    }

    private fun trackEventPaywall() {
        // Called once from onCreate with this article's information.
        htmlPreviewArticleReaderPresenter.trackEventPaywall(issueTocInformation)
    }

    override fun trackOnTextToolsClicked() {
        // Keys come from string resources and ids are sent in their toString form; the reading
        // mode is always ReadMode.TEXT, matching the mode showTextTools passes to the dialog.
        val hashMap = HashMap<String, String>()
        hashMap[getString(R.string.zsdk_an_param_article_id)] = issueTocInformation.id.toString()
        hashMap[getString(R.string.zsdk_an_param_issue_id)] = issueTocInformation.issueId.toString()
        hashMap[getString(R.string.zsdk_an_param_publication_id)] = issueTocInformation.publicationId.toString()
        hashMap[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.TEXT.toString()
        Analytics.trackEvent(getString(R.string.zsdk_an_click_text_tools), hashMap)
    }

    private fun trackPaywallConversionButtonClicked(information: IssueTocInformation) {
        // Adds the article and publication names to the three ids; it runs before the conversion
        // listener and finish() in the unlock button's click handler.
        val hashMap = HashMap<String, String>()
        hashMap[getString(R.string.zsdk_an_param_article_id)] = information.id.toString()
        hashMap[getString(R.string.zsdk_an_param_article_name)] = information.name
        hashMap[getString(R.string.zsdk_an_param_issue_id)] = information.issueId.toString()
        hashMap[getString(R.string.zsdk_an_param_publication_id)] = information.publicationId.toString()
        hashMap[getString(R.string.zsdk_an_param_publication_name)] = information.publicationName
        Analytics.trackEvent(getString(R.string.zsdk_an_click_paywall_conversion_button), hashMap)
    }
}
