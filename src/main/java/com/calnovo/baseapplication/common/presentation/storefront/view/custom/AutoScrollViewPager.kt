/*
 * ViewPager whose paging is driven by one self-reposting Runnable on a main-thread Handler.
 * Attaching to a window schedules it and detaching removes it. Touch down stops it and touch up or
 * cancel reschedules it, so the full interval restarts after each touch.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Banner pager that moves on to the next page every [AUTO_SCROLL_INTERVAL_MS] while it is
 * attached to a window and holds more than one page. A touch restarts the wait.
 */
class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val scrollHandler = Handler(Looper.getMainLooper())

    private val scrollToNext = object : Runnable {
        override fun run() {
            // No adapter counts as zero pages.
            val count = adapter?.count ?: 0
            if (count > 1) {
                // Wraps at the end; with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                setCurrentItem((currentItem + 1) % count, true)
            }
            // Reposts even with one page or none, so paging begins once more pages are present.
            scrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    private fun startAutoScroll() {
        // Removing first keeps at most one pending post, however often start is called.
        stopAutoScroll()
        scrollHandler.postDelayed(scrollToNext, AUTO_SCROLL_INTERVAL_MS)
    }

    private fun stopAutoScroll() {
        scrollHandler.removeCallbacks(scrollToNext)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
        }
        // The touch still reaches the pager; the timer change only observes it.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL_MS = 5000L
    }
}
