/*
 * Shows a bottom box that names a featured article's publication and issue, with a link to that
 * issue and a close link, and keeps itself hidden until show() is called. setData fills the title
 * and setViewMode matches the background to the story's reading style. Both clicks go to one
 * optional listener, and closing hides the box before the listener hears of it.
 */
package com.calnovo.sdk.presentation.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.view.custom.DARK_MODE_STYLE
import com.calnovo.sdk.presentation.reader.view.custom.GREY_MODE_STYLE
import com.calnovo.sdk.presentation.reader.view.custom.SEPIA_MODE_STYLE

/**
 * The box shown at the end of a featured article: it names the issue the article comes from and
 * leads to that issue, or can be closed.
 */
class ConversionBoxView(context: Context) : LinearLayout(context) {

    interface OnConversionBoxListener {
        fun onConversionBoxClosed()
        fun onNavigateClicked()
    }

    /**
     * Only one listener is held, so setting a new one replaces the old. With none set, the
     * navigate link does nothing while close still hides the box.
     */
    private var listener: OnConversionBoxListener? = null
    private val titleView = TextView(context)
    private val navigateView = TextView(context)
    private val closeView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px on each side, and the Int
        // conversion drops any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // These params only take effect in a RelativeLayout parent, where the box spans the full
        // width and sits at the bottom.
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
        navigateView.text = "Read the issue"
        closeView.text = "Close"
        addView(titleView)
        addView(navigateView)
        addView(closeView)
        navigateView.setOnClickListener { listener?.onNavigateClicked() }
        closeView.setOnClickListener {
            hide()
            listener?.onConversionBoxClosed()
        }
        visibility = View.GONE
    }

    fun setData(item: StoryFeaturedViewItem) {
        titleView.text = "${item.publicationName} - ${item.issueName}"
    }

    /**
     * Takes the style the story page uses (ReaderWebView.getViewMode) and colours the box to match.
     */
    fun setViewMode(viewMode: String) {
        // Any style other than the three listed ones falls back to a white background.
        val background = when (viewMode) {
            SEPIA_MODE_STYLE -> R.color.zsdk_sepia_mode_bkg
            GREY_MODE_STYLE -> R.color.zsdk_grey_mode_bkg
            DARK_MODE_STYLE -> R.color.zsdk_dark_mode_bkg
            else -> android.R.color.white
        }
        setBackgroundColor(ContextCompat.getColor(context, background))
    }

    fun setOnConversionBoxListener(listener: OnConversionBoxListener) {
        this.listener = listener
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
