/*
 * A FrameLayout that holds a horizontal progress bar and routes its own clicks by download state.
 * One internal click listener calls the idle, cancel or finish callback of a
 * DownloadButtonListener, depending on state. Callers drive the state with setIdle,
 * setIndeterminate, setDeterminate and setFinish; only the two progress states show the bar.
 * setProgress never changes state, so a value sent while INDETERMINATE is stored but not shown
 * until setDeterminate is called.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The download button of a library issue. Idle, it offers the download; while downloading it
 * shows the progress (indeterminate until the first percent arrives) and a tap cancels; finished,
 * it shows the issue as downloaded.
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface DownloadButtonListener {
        fun onIdleButtonClick(view: View)
        fun onCancelButtonClick(view: View)
        fun onFinishButtonClick(view: View)
    }

    enum class State { IDLE, INDETERMINATE, DETERMINATE, FINISHED }

    /**
     * Changed only by the set methods below, and it decides which callback a click calls.
     */
    var state: State = State.IDLE
        private set

    /**
     * The last percent set; setFinish sets it to 100, while setIdle leaves it as it was.
     */
    var progress: Float = 0f
        private set

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = MAX_PROGRESS
        visibility = View.GONE
    }

    private var listener: DownloadButtonListener? = null

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The view's own click listener; setting a View.OnClickListener on this button elsewhere
        // would replace this routing.
        super.setOnClickListener { view ->
            when (state) {
                State.IDLE -> listener?.onIdleButtonClick(view)
                State.INDETERMINATE, State.DETERMINATE -> listener?.onCancelButtonClick(view)
                State.FINISHED -> listener?.onFinishButtonClick(view)
            }
        }
    }

    fun setOnClickListener(listener: DownloadButtonListener) {
        this.listener = listener
    }

    fun setIdle() {
        state = State.IDLE
        progressBar.visibility = View.GONE
    }

    fun setIndeterminate() {
        state = State.INDETERMINATE
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE
    }

    fun setDeterminate() {
        state = State.DETERMINATE
        progressBar.isIndeterminate = false
        progressBar.visibility = View.VISIBLE
    }

    /**
     * progress is in percent (0 to 100).
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        // Fractions are cut off: 42.9 shows as 42 on the bar, while progress keeps 42.9.
        progressBar.progress = progress.toInt()
    }

    fun setFinish() {
        state = State.FINISHED
        progress = MAX_PROGRESS.toFloat()
        progressBar.visibility = View.GONE
    }

    companion object {
        /**
         * The bar's maximum, so that progress values are in percent.
         */
        private const val MAX_PROGRESS = 100
    }
}
