/*
 * Bottom bar of the reader, built in code as four equal-width text buttons. Clicks are forwarded
 * to one BottomBarListeners set with setElementsListeners; until then they do nothing. The read
 * mode button also flips the bar's own mode before reporting the old and new modes.
 * updateBottomBarTheme recolours every button and marks the bookmark as selected when the current
 * page has bookmarks.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

/**
 * The reader's bottom bar: table of contents, bookmark, text tools and the switch between page and
 * text mode. Which of them show is set per screen with setElements.
 */
class ReaderBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The screen hosting the bar implements this; HtmlReaderActivity leaves
     * onTableOfContentsClicked empty.
     */
    interface BottomBarListeners {
        fun onTableOfContentsClicked()
        fun onBookmarkClicked()
        fun onTextToolsClicked()
        fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode)
    }

    private var listeners: BottomBarListeners? = null
    /**
     * Starts as TEXT and is changed only by the read mode button; nothing outside the bar sets it.
     */
    private var readMode: ReadMode = ReadMode.TEXT

    /**
     * The buttons are made in field initializers, so they already exist when init adds them and
     * attaches their listeners.
     */
    val tableOfContentsButton: TextView = createButton("Contents")
    val bookmarkButton: TextView = createButton("Bookmark")
    val textToolsButton: TextView = createButton("Aa")
    val readModeButton: TextView = createButton("Page view")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The list order fixes the left-to-right order of the buttons.
        listOf(tableOfContentsButton, bookmarkButton, textToolsButton, readModeButton).forEach { addView(it) }
        tableOfContentsButton.setOnClickListener { listeners?.onTableOfContentsClicked() }
        bookmarkButton.setOnClickListener { listeners?.onBookmarkClicked() }
        textToolsButton.setOnClickListener { listeners?.onTextToolsClicked() }
        readModeButton.setOnClickListener {
            val oldMode = readMode
            // A first tap goes from TEXT to PDF and reports (TEXT, PDF), a second tap reports
            // (PDF, TEXT). The flip happens even when no listener is set.
            readMode = if (oldMode == ReadMode.TEXT) ReadMode.PDF else ReadMode.TEXT
            listeners?.onReaderModeChanged(oldMode, readMode)
        }
        // Starts light with no bookmark, until the screen sets its own theme.
        updateBottomBarTheme(ReaderTheme.LIGHT, false)
    }

    private fun createButton(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        // Padding is 12 dp turned into pixels: at density 2.0 that is 24 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Width 0 with weight 1 makes the visible buttons share the bar equally; three visible
        // buttons get a third each.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        isClickable = true
    }

    /**
     * Shows or hides each element: table of contents, bookmark, text tools, read mode.
     */
    fun setElements(tableOfContents: Boolean, bookmark: Boolean, textTools: Boolean, readModeSwitch: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons take no space and the weights spread over
        // the visible ones only.
        tableOfContentsButton.visibility = if (tableOfContents) View.VISIBLE else View.GONE
        bookmarkButton.visibility = if (bookmark) View.VISIBLE else View.GONE
        textToolsButton.visibility = if (textTools) View.VISIBLE else View.GONE
        readModeButton.visibility = if (readModeSwitch) View.VISIBLE else View.GONE
    }

    fun setElementsListeners(listeners: BottomBarListeners) {
        this.listeners = listeners
    }

    /**
     * Colours the bar for the theme; the bookmark shows whether the current page has bookmarks.
     */
    fun updateBottomBarTheme(readerTheme: ReaderTheme, currentPageHasBookmarks: Boolean) {
        // Each theme maps to a background and text colour resource; the when covers all four
        // ReaderTheme values.
        val (background, text) = when (readerTheme) {
            ReaderTheme.LIGHT -> android.R.color.white to R.color.zsdk_reader_gray
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_bottombar_bkg to R.color.zsdk_reader_toolbar_text_sepia
            ReaderTheme.GREY -> R.color.zsdk_grey_bottombar_bkg to R.color.zsdk_reader_gray
            ReaderTheme.DARK -> R.color.zsdk_dark_mode_bkg to R.color.zsdk_reader_toolbar_text_grey
        }
        setBackgroundColor(ContextCompat.getColor(context, background))
        listOf(tableOfContentsButton, bookmarkButton, textToolsButton, readModeButton).forEach {
            it.setTextColor(ContextCompat.getColor(context, text))
        }
        // The selected state is what marks the bookmark as set for the current page.
        bookmarkButton.isSelected = currentPageHasBookmarks
    }
}
