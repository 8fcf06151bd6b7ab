/*
 * Base for reader screens: it holds the selected reader theme and applies it to the bottom bar,
 * toolbar, title and menu icons, sets window brightness, and shows download errors. onCreate runs
 * getExtras to load the issue information, then snapshots the orientation. Assigning readerTheme
 * calls one of four per-theme handlers. Their toolbar step invalidates the options menu, so
 * onCreateOptionsMenu runs again and tints the icons for the theme now stored. The error dialog
 * and snackbar are kept in fields so onDestroy can dismiss them.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.tracking.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.utils.TintUtils
import kotlin.properties.Delegates

abstract class BaseReaderActivity : BaseActivity(), BaseReaderViewContract, ReaderThemeContract {

    protected var errorSnackBar: Snackbar? = null
    protected var errorDialog: Dialog? = null
    protected var textToolsDialog: TextToolsDialogFragment? = null
    /**
     * These two flags are open for subclasses to override and are read only in
     * onCreateOptionsMenu, so a later change shows only once the menu is rebuilt.
     */
    protected open var showMenuShare: Boolean = false
    protected open var showMenuHowToNavigate: Boolean = false
    /**
     * Set only by getExtras when the launch intent carries the key; because it is lateinit,
     * reading it before then, as trackClickOverview does, throws.
     */
    protected lateinit var issueInformation: IssueInformation

    /**
     * Passed with the theme to the bottom bar on every theme update.
     */
    protected var currentPageHasBookmarks = false
    private var orientation: Int = 0

    private var topBarMenu: Menu? = null

    /**
     * The observer runs after every assignment, even of the same theme, and the new value is
     * already stored, so handlers and the menu rebuild read the updated theme. These calls pass no
     * views, and a handler restyles only the views it is given.
     */
    protected var readerTheme by Delegates.observable(ReaderTheme.LIGHT, { _, _, newTheme ->
        when (newTheme) {
            ReaderTheme.LIGHT -> onLightThemeSelected()
            ReaderTheme.SEPIA -> onSepiaThemeSelected()
            ReaderTheme.GREY -> onGreyThemeSelected()
            ReaderTheme.DARK -> onDarkThemeSelected()
        }
    })

    /**
     * Each handler restyles only the views passed in and skips each null one; the title color
     * matches the tint onCreateOptionsMenu gives menu icons for the same theme.
     */
    protected fun onLightThemeSelected(
            readerBar: ReaderBottomBar? = null,
            topBar: Toolbar? = null,
            title: TextView? = null
    ) {
        readerBar?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
        topBar?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        title?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_reader_gray))
        topBar?.setHomeToolbarColor(R.color.zsdk_reader_gray)
    }

    protected fun onSepiaThemeSelected(
            readerBar: ReaderBottomBar? = null,
            topBar: Toolbar? = null,
            title: TextView? = null
    ) {
        readerBar?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
        topBar?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_sepia_bottombar_bkg))
        title?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_reader_toolbar_text_sepia))
        topBar?.setHomeToolbarColor(R.color.zsdk_reader_toolbar_text_sepia)
    }

    /**
     * Tints the close icon as the navigation icon, then invalidates the options menu so
     * onCreateOptionsMenu runs again and re-tints the menu icons to match.
     */
    private fun Toolbar.setHomeToolbarColor(@ColorRes id: Int) {
        navigationIcon = TintUtils().tintIcon(this@BaseReaderActivity, R.drawable.ic_close, id)
        invalidateOptionsMenu()
    }

    /**
     * Grey uses the same text and icon color as light; only the toolbar background differs.
     */
    protected fun onGreyThemeSelected(
            readerBar: ReaderBottomBar? = null,
            topBar: Toolbar? = null,
            title: TextView? = null
    ) {
        readerBar?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
        topBar?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_grey_bottombar_bkg))
        title?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_reader_gray))
        topBar?.setHomeToolbarColor(R.color.zsdk_reader_gray)
    }

    protected fun onDarkThemeSelected(
            readerBar: ReaderBottomBar? = null,
            topBar: Toolbar? = null,
            title: TextView? = null
    ) {
        readerBar?.updateBottomBarTheme(readerTheme, currentPageHasBookmarks)
        topBar?.setBackgroundColor(ContextCompat.getColor(this, R.color.zsdk_dark_mode_bkg))
        title?.setTextColor(ContextCompat.getColor(this, R.color.zsdk_reader_toolbar_text_grey))
        topBar?.setHomeToolbarColor(R.color.zsdk_reader_toolbar_text_grey)
    }

    /**
     * Sets the window's brightness: 0 to 100, or the system's for a negative value.
     */
    protected fun applyScreenBrightness(screenBrightness: Int) {
        // The attributes are read, edited and assigned back because assigning them is what applies
        // the change. For example, 50 becomes 0.5f, while -1 gives BRIGHTNESS_OVERRIDE_NONE so the
        // system setting is used.
        window.attributes = window.attributes.apply {
            this.screenBrightness = if (screenBrightness < 0) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            } else {
                screenBrightness / 100f
            }
        }
    }

    /**
     * True if the launch intent asks for the error state or the saved state recorded it. Because
     * && binds tighter than ||, a null bundle only skips the second check.
     */
    protected fun errorInReader(savedInstanceState: Bundle?): Boolean {
        return intent.getBooleanExtra(EXTRA_SHOW_ERROR, false) ||
                savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_SHOW_ERROR)
    }

    /**
     * Assigns issueInformation only when the key exists; if the key is present but holds null, the
     * !! throws.
     */
    open fun getExtras() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                if (intent.hasExtra(EXTRA_ISSUE_INFORMATION)) {
                    this.issueInformation = bundle.getParcelable<IssueInformation>(EXTRA_ISSUE_INFORMATION)!!
                }
            }
        }
    }

    override fun getScreenOrientation(): Int = orientation

    override fun isTablet(): Boolean {
        return UIUtilsSDK.isTablet(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
        // Captured once per creation; getScreenOrientation returns this snapshot rather than the
        // live configuration.
        this.orientation = this.resources.configuration.orientation
    }

    /**
     * Inflates the shared reader menu, hides items according to the two flags, then tints every
     * item icon by theme: DARK and SEPIA get their own colors, and LIGHT and GREY both use the
     * gray.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.zsdk_contents_reader, menu)
        menu?.findItem(R.id.item_menu_how_to_navigate)?.isVisible = showMenuHowToNavigate
        menu?.findItem(R.id.item_menu_share)?.isVisible = showMenuShare
        if (menu != null) {
            (0 until menu.size())
                    .map { menu.getItem(it)?.icon }.forEach { drawable ->

                        val color = when (readerTheme) {
                            ReaderTheme.DARK -> R.color.zsdk_reader_toolbar_text_grey
                            ReaderTheme.SEPIA -> R.color.zsdk_reader_toolbar_text_sepia
                            else -> R.color.zsdk_reader_gray
                        }
                        drawable?.let {
                            DrawableCompat.setTint(it, ContextCompat.getColor(this, color))
                        }
                    }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a shown dialog or snackbar from outliving the activity.
        errorDialog?.dismiss()
        errorSnackBar?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.item_menu_how_to_navigate -> {
                onClickMenuHowToNavigate()
                true
            }
            R.id.item_menu_share -> {
                onClickMenuShare()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * No-op hooks reached from onOptionsItemSelected; subclasses override them to act on the two
     * menu items.
     */
    protected open fun onClickMenuHowToNavigate() {}

    protected open fun onClickMenuShare() {}

    /**
     * Shows a modal notice whose only button finishes the activity; it is kept in errorDialog so
     * onDestroy can dismiss it.
     */
    override fun showForbiddenDownloadError(e: CalnovoErrorType.MobileDataDownloadNotAllowed) {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(R.string.zsdk_forbidden_network_title)
            setMessage(R.string.zsdk_forbidden_network_message)
            setPositiveButton(android.R.string.ok, { _, _ ->
                this@BaseReaderActivity.finish()
            })
        }
        errorDialog = builder.create()
        errorDialog?.show()
    }

    protected fun showRetrySnackbar(view: View, functionToExecute: () -> Unit) {
        // Indefinite length keeps it on screen until it is dismissed or its action is tapped; the
        // action runs the caller's function, and the reference lets onDestroy dismiss it.
        errorSnackBar = Snackbar.make(view, R.string.zsdk_download_error_msg, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.zsdk_action_retry, {
                functionToExecute()
            })
            show()
        }
    }

    /**
     * Builds the event parameters from issueInformation, so getExtras must have set it first.
     */
    protected fun trackClickOverview() {
        val params = ReaderTrackerHelper.getIssueInformationRelatedTrackParamsWithReadingMode(this,
                issueInformation)
        AnalyticsTracker
                .trackEvent(getString(R.string.zsdk_an_click_overview), params)
    }

}
