/*
 * Horizontal layout of a label and an indeterminate progress bar that starts hidden. A
 * ProgressButtonPresenter wrapping this button is injected in init and receives every tap. The
 * presenter calls showProgress around the action it runs.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The sync library screen's button: its text, and a progress bar while the work it started runs.
 */
class ProgressButton(context: Context, text: CharSequence) : LinearLayout(context) {

    lateinit var presenter: ProgressButtonPresenter

    private val textView = TextView(context).apply {
        this.text = text
        textSize = 16f
    }
    private val progressBar = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }

    init {
        addView(textView)
        addView(progressBar)
        // Must come before any tap, because the click listener below reads presenter.
        ProgressButton_MembersInjector.injectPresenter(this, ProgressButtonPresenter(this))
        setOnClickListener { presenter.onClick() }
    }

    fun showProgress(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
